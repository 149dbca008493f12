/*
 * Names the app's texts as constants, each holding its Android string resource id, so code can
 * refer to a text by constant and look it up through resourceId. The constants cover the app name,
 * confirm and exit prompts, result and level texts, age ranges, sex choices, test descriptions and
 * button labels.
 */
package com.pelvavik.engine;

import com.pelvavik.android.iqtest.R;

public enum Strings {

    app_name(R.string.app_name),
    confirm(R.string.confirm),
    confirm_terminate_test_no(R.string.confirm_terminate_test_no),
    confirm_terminate_test_text(R.string.confirm_terminate_test_text),
    confirm_terminate_test_yes(R.string.confirm_terminate_test_yes),
    exitbox_cancel(R.string.exitbox_cancel),
    exitbox_exit(R.string.exitbox_exit),
    exitbox_text(R.string.exitbox_text),
    final_your_level_is1(R.string.final_your_level_is1),
    final_your_level_is2(R.string.final_your_level_is2),
    final_your_level_is3(R.string.final_your_level_is3),
    from13to16(R.string.from13to16),
    from17to23(R.string.from17to23),
    from24to35(R.string.from24to35),
    from36to60(R.string.from36to60),
    less13(R.string.less13),
    level_correct_answers(R.string.level_correct_answers),
    more_tests_button(R.string.more_tests_button),
    more60(R.string.more60),
    questions_left(R.string.questions_left),
    rate_app(R.string.rate_app),
    sex_female(R.string.sex_female),
    sex_male(R.string.sex_male),
    skip(R.string.skip),
    start_over(R.string.start_over),
    start_test(R.string.start_test),
    test_desc_title(R.string.test_desc_title),
    test_desc1(R.string.test_desc1),
    test_desc2(R.string.test_desc2),
    test_desc3(R.string.test_desc3),
    version_text(R.string.version_text),
    your_age(R.string.your_age),
    your_result(R.string.your_result),
    your_sex(R.string.your_sex);

    /**
     * The R.string id passed in by each constant.
     */
    public final int resourceId;

    Strings(int resourceId) {
        this.resourceId = resourceId;
    }
}
