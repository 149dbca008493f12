/*
 * Keeps a fixed bank of picture questions and a test session that lives entirely in the host's
 * local storage: the answer to each question under a "UA_" key, plus sex, age and their "is set"
 * flags. It also turns a count of correct answers into a population percent, an IQ, a band color
 * and a chart bar height. Data flows as follows: init resets the session, then setUserAnswer,
 * setSex and setAge write to it, and getScores counts the stored answers that equal each
 * question's rightAnswer id. getIQ, getStatColor and getStat take that score and pick a table by
 * the stored sex and age. Every member is static and holds nothing between calls except through
 * the uHost passed in, so reads only reflect writes made to that same host.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.Color;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.uHost;

/**
 * Holds no instance fields; the questions array and the lookup tables are the only static data,
 * and all session values go through uHost localStorage calls.
 */
public class Questions {

    /**
     * Each Question receives eight QImage, then eight AImage, then the RightAnswer, and some rows
     * reuse images from other rows. The position in this array is the question index used in the
     * "UA_" storage keys, so reordering or inserting rows changes which stored answer belongs to
     * which question. The length (39 rows) also caps the score, and the comparison and chart
     * tables are indexed by score with 40 entries for scores 0 to 39, so adding a question needs a
     * new entry in every table.
     */
    public static Question[] questions = {
            new Question(new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new QImage(Images.q701), new AImage(Images.aa01), new AImage(Images.ab01), new AImage(Images.ac01), new AImage(Images.ad01), new AImage(Images.ae01), new AImage(Images.af11), new AImage(Images.ag01), new AImage(Images.ah01), RightAnswer.D),
            new Question(new QImage(Images.q002), new QImage(Images.q102), new QImage(Images.q202), new QImage(Images.q302), new QImage(Images.q402), new QImage(Images.q502), new QImage(Images.q602), new QImage(Images.q702), new AImage(Images.aa02), new AImage(Images.ab02), new AImage(Images.ac02), new AImage(Images.ad02), new AImage(Images.ae02), new AImage(Images.af02), new AImage(Images.ag02), new AImage(Images.ah02), RightAnswer.F),
            new Question(new QImage(Images.q003), new QImage(Images.q103), new QImage(Images.q203), new QImage(Images.q303), new QImage(Images.q403), new QImage(Images.q503), new QImage(Images.q603), new QImage(Images.q703), new AImage(Images.aa03), new AImage(Images.ab03), new AImage(Images.ac03), new AImage(Images.ad03), new AImage(Images.ae03), new AImage(Images.af03), new AImage(Images.ag03), new AImage(Images.ah03), RightAnswer.B),
            new Question(new QImage(Images.q004), new QImage(Images.q104), new QImage(Images.q204), new QImage(Images.q104), new QImage(Images.q404), new QImage(Images.q504), new QImage(Images.q604), new QImage(Images.q704), new AImage(Images.aa09), new AImage(Images.ab09), new AImage(Images.ac04), new AImage(Images.ad04), new AImage(Images.ae04), new AImage(Images.af04), new AImage(Images.ag04), new AImage(Images.ah04), RightAnswer.G),
            new Question(new QImage(Images.q005), new QImage(Images.q105), new QImage(Images.q205), new QImage(Images.q305), new QImage(Images.q405), new QImage(Images.q505), new QImage(Images.q605), new QImage(Images.q705), new AImage(Images.aa05), new AImage(Images.ab05), new AImage(Images.ac05), new AImage(Images.ad05), new AImage(Images.ae05), new AImage(Images.af05), new AImage(Images.ag05), new AImage(Images.ah05), RightAnswer.A),
            new Question(new QImage(Images.q006), new QImage(Images.q106), new QImage(Images.q206), new QImage(Images.q306), new QImage(Images.q406), new QImage(Images.q506), new QImage(Images.q606), new QImage(Images.q706), new AImage(Images.aa06), new AImage(Images.ab06), new AImage(Images.ac06), new AImage(Images.ad06), new AImage(Images.ae06), new AImage(Images.af06), new AImage(Images.ag06), new AImage(Images.ah06), RightAnswer.H),
            new Question(new QImage(Images.q007), new QImage(Images.q107), new QImage(Images.q207), new QImage(Images.q307), new QImage(Images.q407), new QImage(Images.q507), new QImage(Images.q607), new QImage(Images.q707), new AImage(Images.aa07), new AImage(Images.ab07), new AImage(Images.ac07), new AImage(Images.ad07), new AImage(Images.ae07), new AImage(Images.af07), new AImage(Images.ag07), new AImage(Images.ah07), RightAnswer.B),
            new Question(new QImage(Images.q008), new QImage(Images.q108), new QImage(Images.q208), new QImage(Images.q308), new QImage(Images.q408), new QImage(Images.q508), new QImage(Images.q608), new QImage(Images.q708), new AImage(Images.aa08), new AImage(Images.ab08), new AImage(Images.ac08), new AImage(Images.ad08), new AImage(Images.ae08), new AImage(Images.af08), new AImage(Images.ag08), new AImage(Images.ah08), RightAnswer.E),
            new Question(new QImage(Images.q009), new QImage(Images.q104), new QImage(Images.q209), new QImage(Images.q104), new QImage(Images.q404), new QImage(Images.q504), new QImage(Images.q609), new QImage(Images.q704), new AImage(Images.aa09), new AImage(Images.ab09), new AImage(Images.ac09), new AImage(Images.ad04), new AImage(Images.ae04), new AImage(Images.af09), new AImage(Images.ag03), new AImage(Images.ah09), RightAnswer.H),
            new Question(new QImage(Images.q010), new QImage(Images.q110), new QImage(Images.q210), new QImage(Images.q310), new QImage(Images.q410), new QImage(Images.q510), new QImage(Images.q610), new QImage(Images.q710), new AImage(Images.aa10), new AImage(Images.ab10), new AImage(Images.ac10), new AImage(Images.ad10), new AImage(Images.ae10), new AImage(Images.af10), new AImage(Images.ag10), new AImage(Images.ah10), RightAnswer.A),
            new Question(new QImage(Images.q011), new QImage(Images.q111), new QImage(Images.q211), new QImage(Images.q311), new QImage(Images.q411), new QImage(Images.q511), new QImage(Images.q611), new QImage(Images.q711), new AImage(Images.aa11), new AImage(Images.ab11), new AImage(Images.ac11), new AImage(Images.ad11), new AImage(Images.ae11), new AImage(Images.af11), new AImage(Images.ag11), new AImage(Images.ah11), RightAnswer.C),
            new Question(new QImage(Images.q012), new QImage(Images.q112), new QImage(Images.q212), new QImage(Images.q312), new QImage(Images.q411), new QImage(Images.q512), new QImage(Images.q612), new QImage(Images.q712), new AImage(Images.aa12), new AImage(Images.ab12), new AImage(Images.ac12), new AImage(Images.ad12), new AImage(Images.ae12), new AImage(Images.af12), new AImage(Images.ag12), new AImage(Images.ah12), RightAnswer.F),
            new Question(new QImage(Images.q013), new QImage(Images.q113), new QImage(Images.q213), new QImage(Images.q313), new QImage(Images.q413), new QImage(Images.q513), new QImage(Images.q613), new QImage(Images.q713), new AImage(Images.aa13), new AImage(Images.ab13), new AImage(Images.ac13), new AImage(Images.ad13), new AImage(Images.ae13), new AImage(Images.af13), new AImage(Images.ag13), new AImage(Images.ah13), RightAnswer.B),
            new Question(new QImage(Images.q014), new QImage(Images.q114), new QImage(Images.q214), new QImage(Images.q314), new QImage(Images.q414), new QImage(Images.q514), new QImage(Images.q614), new QImage(Images.q714), new AImage(Images.aa14), new AImage(Images.ab14), new AImage(Images.ac14), new AImage(Images.ad14), new AImage(Images.ae14), new AImage(Images.af14), new AImage(Images.ag14), new AImage(Images.ah14), RightAnswer.D),
            new Question(new QImage(Images.q015), new QImage(Images.q115), new QImage(Images.q215), new QImage(Images.q315), new QImage(Images.q415), new QImage(Images.q515), new QImage(Images.q615), new QImage(Images.q715), new AImage(Images.aa15), new AImage(Images.ab15), new AImage(Images.ac15), new AImage(Images.ad15), new AImage(Images.ae15), new AImage(Images.af15), new AImage(Images.ag15), new AImage(Images.ah15), RightAnswer.H),
            new Question(new QImage(Images.q016), new QImage(Images.q116), new QImage(Images.q216), new QImage(Images.q316), new QImage(Images.q416), new QImage(Images.q516), new QImage(Images.q616), new QImage(Images.q716), new AImage(Images.aa16), new AImage(Images.ab16), new AImage(Images.ac16), new AImage(Images.ad16), new AImage(Images.ae16), new AImage(Images.af16), new AImage(Images.ag16), new AImage(Images.ah16), RightAnswer.E),
            new Question(new QImage(Images.q017), new QImage(Images.q117), new QImage(Images.q217), new QImage(Images.q317), new QImage(Images.q417), new QImage(Images.q517), new QImage(Images.q617), new QImage(Images.q717), new AImage(Images.aa17), new AImage(Images.ab17), new AImage(Images.ac17), new AImage(Images.ad17), new AImage(Images.ae17), new AImage(Images.af17), new AImage(Images.ag17), new AImage(Images.ah17), RightAnswer.F),
            new Question(new QImage(Images.q018), new QImage(Images.q118), new QImage(Images.q218), new QImage(Images.q318), new QImage(Images.q418), new QImage(Images.q518), new QImage(Images.q608), new QImage(Images.q718), new AImage(Images.aa18), new AImage(Images.ab18), new AImage(Images.ac18), new AImage(Images.ad18), new AImage(Images.ae18), new AImage(Images.af18), new AImage(Images.ag18), new AImage(Images.ah18), RightAnswer.C),
            new Question(new QImage(Images.q019), new QImage(Images.q119), new QImage(Images.q219), new QImage(Images.q319), new QImage(Images.q419), new QImage(Images.q519), new QImage(Images.q619), new QImage(Images.q719), new AImage(Images.aa19), new AImage(Images.ab19), new AImage(Images.ac19), new AImage(Images.ad19), new AImage(Images.ae19), new AImage(Images.af19), new AImage(Images.ag19), new AImage(Images.ah19), RightAnswer.E),
            new Question(new QImage(Images.q020), new QImage(Images.q120), new QImage(Images.q220), new QImage(Images.q320), new QImage(Images.q420), new QImage(Images.q520), new QImage(Images.q620), new QImage(Images.q720), new AImage(Images.aa20), new AImage(Images.ab20), new AImage(Images.ac20), new AImage(Images.ad20), new AImage(Images.ae20), new AImage(Images.af20), new AImage(Images.ag20), new AImage(Images.ah20), RightAnswer.D),
            new Question(new QImage(Images.q021), new QImage(Images.q121), new QImage(Images.q221), new QImage(Images.q321), new QImage(Images.q421), new QImage(Images.q521), new QImage(Images.q621), new QImage(Images.q721), new AImage(Images.aa21), new AImage(Images.ab21), new AImage(Images.ac21), new AImage(Images.ad21), new AImage(Images.ae21), new AImage(Images.af21), new AImage(Images.ag21), new AImage(Images.ah21), RightAnswer.G),
            new Question(new QImage(Images.q022), new QImage(Images.q122), new QImage(Images.q222), new QImage(Images.q322), new QImage(Images.q422), new QImage(Images.q522), new QImage(Images.q622), new QImage(Images.q722), new AImage(Images.aa22), new AImage(Images.ab22), new AImage(Images.ac22), new AImage(Images.ad22), new AImage(Images.ae22), new AImage(Images.af22), new AImage(Images.ag22), new AImage(Images.ah22), RightAnswer.A),
            new Question(new QImage(Images.q023), new QImage(Images.q123), new QImage(Images.q223), new QImage(Images.q323), new QImage(Images.q423), new QImage(Images.q523), new QImage(Images.q623), new QImage(Images.q723), new AImage(Images.aa23), new AImage(Images.ab23), new AImage(Images.ac23), new AImage(Images.ad23), new AImage(Images.ae23), new AImage(Images.af23), new AImage(Images.ag01), new AImage(Images.ah23), RightAnswer.B),
            new Question(new QImage(Images.q024), new QImage(Images.q124), new QImage(Images.q224), new QImage(Images.q324), new QImage(Images.q424), new QImage(Images.q524), new QImage(Images.q624), new QImage(Images.q716), new AImage(Images.aa24), new AImage(Images.ab24), new AImage(Images.ac24), new AImage(Images.ad24), new AImage(Images.ae24), new AImage(Images.af24), new AImage(Images.ag24), new AImage(Images.ah24), RightAnswer.H),
            new Question(new QImage(Images.q025), new QImage(Images.q125), new QImage(Images.q225), new QImage(Images.q325), new QImage(Images.q425), new QImage(Images.q525), new QImage(Images.q625), new QImage(Images.q725), new AImage(Images.aa25), new AImage(Images.ab25), new AImage(Images.ac25), new AImage(Images.ad25), new AImage(Images.ae25), new AImage(Images.af25), new AImage(Images.ag25), new AImage(Images.ah25), RightAnswer.B),
            new Question(new QImage(Images.q026), new QImage(Images.q126), new QImage(Images.q226), new QImage(Images.q326), new QImage(Images.q426), new QImage(Images.q526), new QImage(Images.q626), new QImage(Images.q726), new AImage(Images.aa26), new AImage(Images.ab26), new AImage(Images.ac26), new AImage(Images.ad26), new AImage(Images.ae26), new AImage(Images.af26), new AImage(Images.ag26), new AImage(Images.ah26), RightAnswer.A),
            new Question(new QImage(Images.q027), new QImage(Images.q127), new QImage(Images.q227), new QImage(Images.q327), new QImage(Images.q427), new QImage(Images.q527), new QImage(Images.q627), new QImage(Images.q727), new AImage(Images.aa27), new AImage(Images.ab27), new AImage(Images.ac27), new AImage(Images.ad27), new AImage(Images.ae27), new AImage(Images.af27), new AImage(Images.ag27), new AImage(Images.ah27), RightAnswer.H),
            new Question(new QImage(Images.q028), new QImage(Images.q128), new QImage(Images.q228), new QImage(Images.q328), new QImage(Images.q428), new QImage(Images.q528), new QImage(Images.q628), new QImage(Images.q728), new AImage(Images.aa28), new AImage(Images.ab28), new AImage(Images.ac28), new AImage(Images.ad28), new AImage(Images.ae28), new AImage(Images.af28), new AImage(Images.ag28), new AImage(Images.ah28), RightAnswer.G),
            new Question(new QImage(Images.q029), new QImage(Images.q129), new QImage(Images.q229), new QImage(Images.q329), new QImage(Images.q429), new QImage(Images.q529), new QImage(Images.q629), new QImage(Images.q729), new AImage(Images.aa29), new AImage(Images.ab29), new AImage(Images.ac29), new AImage(Images.ad29), new AImage(Images.ae29), new AImage(Images.af29), new AImage(Images.ag29), new AImage(Images.ah29), RightAnswer.E),
            new Question(new QImage(Images.q030), new QImage(Images.q130), new QImage(Images.q230), new QImage(Images.q330), new QImage(Images.q430), new QImage(Images.q530), new QImage(Images.q630), new QImage(Images.q730), new AImage(Images.aa30), new AImage(Images.ab30), new AImage(Images.ac30), new AImage(Images.ad30), new AImage(Images.ae30), new AImage(Images.af30), new AImage(Images.ag30), new AImage(Images.ah30), RightAnswer.A),
            new Question(new QImage(Images.q031), new QImage(Images.q131), new QImage(Images.q231), new QImage(Images.q331), new QImage(Images.q431), new QImage(Images.q531), new QImage(Images.q631), new QImage(Images.q731), new AImage(Images.aa31), new AImage(Images.ab31), new AImage(Images.ac31), new AImage(Images.ad31), new AImage(Images.ae31), new AImage(Images.af31), new AImage(Images.ag31), new AImage(Images.ah31), RightAnswer.D),
            new Question(new QImage(Images.q032), new QImage(Images.q132), new QImage(Images.q232), new QImage(Images.q332), new QImage(Images.q432), new QImage(Images.q532), new QImage(Images.q632), new QImage(Images.q732), new AImage(Images.aa32), new AImage(Images.ab32), new AImage(Images.ac32), new AImage(Images.ad32), new AImage(Images.ae32), new AImage(Images.af32), new AImage(Images.ag32), new AImage(Images.ah32), RightAnswer.E),
            new Question(new QImage(Images.q033), new QImage(Images.q133), new QImage(Images.q233), new QImage(Images.q333), new QImage(Images.q433), new QImage(Images.q533), new QImage(Images.q633), new QImage(Images.q729), new AImage(Images.aa33), new AImage(Images.ab33), new AImage(Images.ac33), new AImage(Images.ad33), new AImage(Images.ae33), new AImage(Images.af33), new AImage(Images.ag33), new AImage(Images.ah33), RightAnswer.G),
            new Question(new QImage(Images.q025), new QImage(Images.q134), new QImage(Images.q234), new QImage(Images.q325), new QImage(Images.q434), new QImage(Images.q534), new QImage(Images.q634), new QImage(Images.q734), new AImage(Images.aa34), new AImage(Images.ab34), new AImage(Images.ac34), new AImage(Images.ad34), new AImage(Images.ae34), new AImage(Images.af34), new AImage(Images.ag34), new AImage(Images.ah34), RightAnswer.G),
            new Question(new QImage(Images.q035), new QImage(Images.q135), new QImage(Images.q235), new QImage(Images.q335), new QImage(Images.q435), new QImage(Images.q535), new QImage(Images.q635), new QImage(Images.q735), new AImage(Images.aa35), new AImage(Images.ab35), new AImage(Images.ac35), new AImage(Images.ad35), new AImage(Images.ae35), new AImage(Images.af35), new AImage(Images.ag35), new AImage(Images.ah35), RightAnswer.C),
            new Question(new QImage(Images.q036), new QImage(Images.q136), new QImage(Images.q236), new QImage(Images.q336), new QImage(Images.q436), new QImage(Images.q536), new QImage(Images.q636), new QImage(Images.q736), new AImage(Images.aa36), new AImage(Images.ab36), new AImage(Images.ac36), new AImage(Images.ad36), new AImage(Images.ae36), new AImage(Images.af36), new AImage(Images.ag36), new AImage(Images.ah36), RightAnswer.F),
            new Question(new QImage(Images.q037), new QImage(Images.q137), new QImage(Images.q237), new QImage(Images.q337), new QImage(Images.q437), new QImage(Images.q537), new QImage(Images.q637), new QImage(Images.q737), new AImage(Images.aa37), new AImage(Images.ab37), new AImage(Images.ac37), new AImage(Images.ad37), new AImage(Images.ae37), new AImage(Images.af37), new AImage(Images.ag37), new AImage(Images.ah37), RightAnswer.H),
            new Question(new QImage(Images.q038), new QImage(Images.q138), new QImage(Images.q238), new QImage(Images.q338), new QImage(Images.q438), new QImage(Images.q538), new QImage(Images.q638), new QImage(Images.q738), new AImage(Images.aa38), new AImage(Images.ab38), new AImage(Images.ac38), new AImage(Images.ad38), new AImage(Images.ae38), new AImage(Images.af38), new AImage(Images.ag38), new AImage(Images.ah38), RightAnswer.F),
            new Question(new QImage(Images.q039), new QImage(Images.q139), new QImage(Images.q239), new QImage(Images.q339), new QImage(Images.q439), new QImage(Images.q539), new QImage(Images.q639), new QImage(Images.q739), new AImage(Images.aa39), new AImage(Images.ab39), new AImage(Images.ac39), new AImage(Images.ad39), new AImage(Images.ae39), new AImage(Images.af39), new AImage(Images.ag39), new AImage(Images.ah39), RightAnswer.B),
    };
    /**
     * Puts the host storage into a fresh-test state: question position 0, sex and age marked
     * unset, and every question unanswered. Run it before the getters, because getUnansweredCount
     * and getScores read the "UA_" keys that only this loop fills for every index.
     */
    public static void init(uHost host){
        // In this class this key is only written, here; nothing shown reads it.
        host.localStorage_setIntItem("currentQuestionNumber",0);
        // isMale is reset too, but getSex ignores it until isSexSet becomes true, so the false
        // here does not read as female.
        host.localStorage_setBooleanItem("isMale",false);
        host.localStorage_setBooleanItem("isSexSet",false);
        // The -1 age is only a filler: getAge checks isAgeSet first and returns -1 on its own
        // while the flag is false.
        host.localStorage_setIntItem("userAge",-1);
        host.localStorage_setBooleanItem("isAgeSet",false);
        // Writes -1 for each index from 0 to questions.length-1, so after init getUnansweredCount
        // returns the full count of 39.
        for(int i=0;i<questions.length;i++) {
            setUserAnswer(host, i, -1);
        }
    }
    /**
     * Stores one answer as an int under "UA_" plus the question index. For example, question 12
     * with answer 3 writes 3 under "UA_12". The index must lie from 0 to questions.length-1,
     * otherwise a RuntimeException with a code string is thrown before anything is written.
     */
    public static void setUserAnswer(uHost host, int questionIndex, int answerIndex){
        if(questionIndex<0)throw new RuntimeException("#8237487235");
        if(questionIndex>Questions.questions.length-1)throw new RuntimeException("#92374532235");
        // Only the upper end is checked, matching the eight answer images (indices 0 to 7).
        // Negative values pass, and init depends on that to store -1 as "unanswered".
        if(answerIndex>7)throw new RuntimeException("#236572637");
        host.localStorage_setIntItem("UA_"+questionIndex,answerIndex);
    }
    /**
     * Writes the flag together with the value, which is what lets getSex tell a chosen sex apart
     * from the default left by init.
     */
    public static void setSex(uHost host, boolean isMale){
        host.localStorage_setBooleanItem("isMale",isMale);
        host.localStorage_setBooleanItem("isSexSet",true);
    }

    // -1 - not set, 0 - male, 1 - female
    public static int getSex(uHost host){
        // The flag is checked before isMale, so an unset sex gives -1 rather than falling into the
        // female branch.
        if(!host.localStorage_getBooleanItem("isSexSet"))return -1;
        if(host.localStorage_getBooleanItem("isMale")) return 0;
        else return 1;
    }
    /**
     * Persists only the numeric id of the Age. Readers get that int back from getAge and turn it
     * back into an Age with Age.getAge, as getComparisonPercent and getStat do.
     */
    public static void setAge(uHost host, Age age){
        host.localStorage_setIntItem("userAge",age.id);
        host.localStorage_setBooleanItem("isAgeSet",true);
    }
    public static int getAge(uHost host){
        // Returns -1 while the age flag is false, whatever value userAge holds.
        if(!host.localStorage_getBooleanItem("isAgeSet")) return -1;
        return host.localStorage_getIntItem("userAge");
    }
    /**
     * Uses the same index bounds as setUserAnswer and throws on an index outside 0 to
     * questions.length-1. After init, a question never answered reads as -1.
     */
    public static int getUserAnswer(uHost host,int questionIndex){
        if(questionIndex<0)throw new RuntimeException("#83264872635");
        if(questionIndex>Questions.questions.length-1)throw new RuntimeException("#2783658726358");
        return host.localStorage_getIntItem("UA_"+questionIndex);
    }
    /**
     * Counts the questions whose stored answer is still -1. For example, right after init this is
     * 39, and after five answers it is 34.
     */
    public static int getUnansweredCount(uHost host){
        int result=0;
        for(int i=0;i<Questions.questions.length;i++){
            // Only -1 counts as unanswered; other negative values written through setUserAnswer
            // would not be counted here.
            if(getUserAnswer(host, i)==-1)result++;
        }
        return result;
    }
    /**
     * Walks every question and adds one when the stored answer equals that question's rightAnswer
     * id. The result runs from 0 to questions.length, the same range that the comparison and chart
     * tables are indexed by.
     */
    public static int getScores(uHost host){
        int userScores=0;
        for(int i=0;i<Questions.questions.length;i++){
            int answer=getUserAnswer(host, i);
            // Unanswered questions hold -1, so they only add to the score if a rightAnswer id
            // equals -1.
            if(questions[i].rightAnswer.id==answer)userScores++;
        }
        return userScores;
    }
    /**
     * Returns 39 for the bank above, the highest score getScores can give.
     */
    public static int getTotalQuestions(){
        return questions.length;
    }
    /**
     * Two table lookups: the score becomes a population percent for the stored sex and age, and
     * that percent becomes the nearest IQ. For example, with sex unset a score of 20 gives 43.2
     * percent, and the closest IQ-table entry is 43.18 at IQ 97. A score outside 0 to 39 throws
     * ArrayIndexOutOfBoundsException in the first lookup.
     */
    public static int getIQ(uHost host, int score){
        float percent=getComparisonPercent(host, score);
        return ConvertPercentToIQ(percent);
    }

    // percent of population below each score, for men by age
    final static float[] _ComparisonPercents_male_under13={ 		0.0f,	0.0f,	0.2f,	0.7f,	1.8f,	3.6f,	6.0f,	8.9f,	12.0f,	15.2f,	18.6f,	22.2f,	26.4f,	31.0f,	36.4f,	42.0f,	47.7f,	53.8f,	59.5f,	65.0f,	70.5f,	75.4f,	79.8f,	83.6f,	86.8f,	89.4f,	91.5f,  93.2f,	94.7f,	95.8f,	96.7f,	97.4f,	97.9f,	98.4f,	98.8f,	99.1f,	99.3f,	99.4f,  99.6f,	99.8f};
    /**
     * Each table in these groups has one entry per score, from index 0 for no correct answers to
     * index 39 for all 39. The values rise with the score, so a higher score never gives a lower
     * percent within one table. getComparisonPercent picks one table by sex and then by the Age
     * case.
     */
    final static float[] _ComparisonPercents_male_age13_16={	0.0f,	0.0f,	0.1f,	0.3f,	0.8f,	1.6f,	2.7f,	3.8f,	5.0f,	6.2f,	7.6f, 	9.4f, 	11.5f,	14.1f,	17.2f,	20.8f,	24.8f,	29.4f,	34.2f,	39.3f,	44.9f,	50.4f,	56.1f,	61.5f,	66.5f,	71.6f,	75.9f,	79.9f,	83.5f,	86.8f,	89.6f,	92.1f,	94.0f,	95.7f,	97.1f,	98.1f,	98.7f,	99.2f,	99.5f,	99.7f};
    final static float[] _ComparisonPercents_male_age17_23={ 	0.0f,	0.0f,	0.1f,	0.3f,	0.7f,	1.3f,	2.0f,	2.8f,	3.6f,	4.4f,	5.2f,	6.3f,	7.6f,	9.2f,	11.4f,	14.0f,	16.9f,	20.1f,	23.8f,	28.0f,	32.6f,	37.6f,	42.6f,	47.8f,	53.3f,	58.7f,	64.0f,	69.2f,	74.0f,	78.5f,	82.8f,	86.6f,	90.1f,	92.8f,	95.0f,	96.7f,	97.9f,	98.7f,	99.3f,	99.7f};
    final static float[] _ComparisonPercents_male_age24_35={	0.0f,	0.0f,	0.0f,	0.2f,	0.5f,	1.0f,	1.6f,	2.2f,	2.8f,	3.5f,	4.2f,	5.1f,	6.1f,	7.5f,	9.3f,	11.6f,	14.5f,	17.7f,	21.5f,	25.7f,	30.4f,	35.7f,	41.1f,	46.6f,	52.3f,	58.1f,	63.6f,	69.0f,	74.0f,	78.8f,	82.9f,	87.0f,	90.1f,	93.0f,	95.1f,	96.8f,	97.9f,	98.7f,	99.3f,	99.7f};
    final static float[] _ComparisonPercents_male_age36_60={ 	0.0f,	0.0f,	0.0f,	0.2f,	0.5f,	1.1f,	1.6f,	2.2f,	2.9f,	3.5f,	4.3f,	5.3f,	6.4f,	8.1f,	10.2f,	12.8f,	16.0f,	19.6f,	24.0f,	28.5f,	33.7f,	38.9f,	44.7f,	50.3f,	56.2f,	61.9f,	67.0f,	71.9f,	76.5f,	80.6f,	84.4f,	87.8f,	90.5f,	92.7f,	94.7f,	96.2f,	97.6f,	98.6f,	99.2f,	99.6f};
    /**
     * Older groups sit higher at low scores. For example, score 10 gives 24.9 here but 5.2 in the
     * 17–23 table, which ConvertPercentToIQ turns into IQ 89 and IQ 77.
     */
    final static float[] _ComparisonPercents_male_more60={ 		0.0f,	0.0f,	0.6f,	1.7f,	3.8f,	7.9f,	11.9f,	15.7f,	19.0f,	22.2f,	24.9f,	27.6f,	30.3f,	33.2f,	36.6f,	40.4f,	44.5f,	48.4f,	53.1f,	58.5f,	62.8f,	67.8f,	72.0f,	76.6f,	80.1f,	83.3f,	86.0f,	88.5f,	90.6f,	92.2f,	93.7f,	94.5f,	95.1f,	96.3f,	97.0f,	97.6f,	98.0f,	98.4f,	98.6f,	99.1f};

    // the same, but for women

    final static float[] _ComparisonPercents_female_under13={ 	    0.0f,	0.0f,	0.1f,	0.6f,	1.6f,	3.3f,	5.5f,	8.2f,	11.0f,	14.0f,	17.3f,	20.7f,	25.0f,	29.7f,	35.1f,	40.8f,	46.6f,	52.9f,	59.0f,	65.1f,	71.1f,	76.5f,	81.1f,	85.2f,	88.7f,	91.5f,	93.8f,  95.5f,	96.7f,	97.6f,	98.3f,	98.9f,	99.2f,	99.4f,	99.6f,	99.7f,	99.8f,	99.8f,	99.9f,	99.9f};
    /**
     * Same score indexing as the male tables, chosen when getSex returns 1.
     */
    final static float[] _ComparisonPercents_female_age13_16={	0.0f,	0.0f,	0.1f,	0.3f,	0.7f,	1.3f,	2.2f,	3.2f,	4.3f,	5.5f,	6.9f, 	8.6f, 	10.6f,	13.3f,	16.4f,	20.2f,	24.7f,	29.5f,	35.0f,	41.2f,	47.4f,	53.7f,	60.2f,	66.7f,	72.3f,	77.4f,	82.1f,	86.2f,	89.5f,	92.4f,	94.5f,	96.3f,	97.7f,	98.5f,	99.0f,	99.5f,	99.7f,	99.8f,	99.9f,	99.9f};
    final static float[] _ComparisonPercents_female_age17_23={ 	0.0f,	0.0f,	0.1f,	0.2f,	0.5f,	1.0f,	1.7f,	2.3f,	3.1f,	4.0f,	4.9f,	6.4f,	8.2f,	10.2f,	12.8f,	15.7f,	19.3f,	23.5f,	28.2f,	33.1f,	38.6f,	44.8f,	51.0f,	57.5f,	63.8f,	69.5f,	74.8f,	79.8f,	84.2f,	88.0f,	91.2f,	93.8f,	95.9f,	97.2f,	98.1f,	98.9f,	99.4f,	99.7f,	99.9f,	99.9f};
    final static float[] _ComparisonPercents_female_age24_35={	0.0f,	0.0f,	0.0f,	0.2f,	0.3f,	0.8f,	1.3f,	1.9f,	2.6f,	3.4f,	4.4f,	5.6f,	7.1f,	9.0f,	11.5f,	14.3f,	18.1f,	22.4f,	26.9f,	32.2f,	37.9f,	44.0f,	50.3f,	56.5f,	62.8f,	68.8f,	74.5f,	79.5f,	84.0f,	87.9f,	91.0f,	93.5f,	95.4f,	96.8f,	98.0f,	98.7f,	99.3f,	99.6f,	99.8f,	99.9f};
    /**
     * This table reaches 100.0 at score 39, which converts to IQ 160. The male 36–60 table tops
     * out at 99.6, which converts to IQ 140.
     */
    final static float[] _ComparisonPercents_female_age36_60={ 	0.0f,	0.0f,	0.0f,	0.2f,	0.4f,	1.0f,	1.8f,	2.7f,	3.7f,	4.8f,	6.1f,	7.8f,	9.9f,	12.6f,	15.8f,	19.9f,	24.5f,	29.4f,	34.8f,	40.5f,	46.6f,	53.2f,	59.7f,	66.0f,	71.9f,	77.4f,	81.8f,	85.8f,	89.1f,	91.8f,	94.0f,	95.7f,	97.0f,	97.8f,	98.6f,	99.1f,	99.4f,	99.6f,	99.8f,	100.0f};
    final static float[] _ComparisonPercents_female_more60={ 	0.0f,	0.0f,	0.5f,	1.6f,	4.4f,	8.7f,	13.4f,	18.3f,	22.4f,	25.5f,	28.8f,	31.6f,	35.5f,	39.1f,	43.3f,	47.9f,	52.9f,	57.6f,	62.8f,	67.9f,	72.6f,	77.7f,	81.4f,	84.8f,	87.7f,	89.5f,	91.3f,	92.5f,	93.8f,	94.8f,	95.5f,	96.0f,	96.5f,	97.3f,	98.0f,	98.7f,	99.0f,	99.1f,	99.4f,	99.5f};


    // somehow, used general information of entire population
    final static float[] _ComparisonPercents=new float[]{ 		0.0f,	0.0f,	0.1f,	0.3f,	0.8f,	1.6f,	2.7f,	3.8f,	5.1f,	6.3f,	7.7f, 	9.3f, 	11.3f,	13.7f,	16.6f,	20.0f,	23.9f,	28.2f,	32.8f,	37.8f,	43.2f,	48.7f,	54.3f,	59.8f,	65.2f,	70.2f,	74.9f,	79.1f,	83.0f,	86.4f,	89.4f,	91.9f,	94.0f,	95.7f,	97.0f,	98.0f,	98.7f,	99.2f,	99.5f,	99.8f};
    /**
     * The sex-only tables are read only by getComparisonPercentSex. The general
     * _ComparisonPercents table above is the fallback for sex unset or an unmatched age, and it is
     * also read directly by getComparisonPercentAll.
     */
    final static float[] _ComparisonPercentsMale=new float[]{0.0f,0.0f,0.1f,0.4f,0.9f,1.7f,2.8f,3.9f,5.2f,6.4f,7.7f,9.2f,11.1f,13.3f,16.0f,19.2f,22.8f,26.7f,31.1f,35.7f,40.7f,45.9f,51.2f,56.3f,61.5f,66.5f,71.1f,75.5f,79.5f,83.3f,86.6f,89.6f,92.1f,94.2f,96.0f,97.3f,98.2f,98.9f,99.3f,99.7f};
    final static float[] _ComparisonPercentsFemale=new float[]{0.0f,0.0f,0.1f,0.3f,0.7f,1.5f,2.5f,3.7f,4.9f,6.2f,7.7f,9.5f,11.7f,14.3f,17.5f,21.2f,25.5f,30.3f,35.4f,40.9f,46.8f,52.9f,58.9f,64.9f,70.5f,75.7f,80.3f,84.4f,87.9f,90.9f,93.3f,95.2f,96.7f,97.7f,98.5f,99.1f,99.5f,99.7f,99.8f,99.9f};



    // percent of population below each IQ from 40 to 160
    final static float[] _ConvertIQTable={0.0f,0.001f,0.003f,0.007f,0.011f,0.017f,0.024f,0.031f,0.039f,0.048f,0.057f,0.065f,0.074f,0.083f,0.092f,0.1f,0.121f,0.169f,0.24f,0.333f,0.446f,0.579f,0.727f,0.891f,1.068f,1.256f,1.453f,1.658f,1.869f,2.083f,2.3f,2.521f,2.762f,3.04f,3.375f,3.783f,4.283f,4.893f,5.631f,6.515f,7.564f,8.794f,10.225f,11.874f,13.76f,15.9f,18.173f,20.447f,22.72f,24.993f,27.267f,29.54f,31.813f,34.087f,36.36f,38.633f,40.907f,43.18f,45.453f,47.727f,50.0f,52.273f,54.547f,56.82f,59.093f,61.367f,63.64f,65.913f,68.187f,70.46f,72.733f,75.007f,77.28f,79.553f,81.827f,84.1f,86.24f,88.126f,89.775f,91.206f,92.436f,93.485f,94.369f,95.107f,95.717f,96.217f,96.625f,96.96f,97.238f,97.479f,97.7f,97.917f,98.131f,98.342f,98.547f,98.744f,98.932f,99.109f,99.273f,99.421f,99.554f,99.667f,99.76f,99.831f,99.879f,99.9f,99.908f,99.917f,99.926f,99.935f,99.943f,99.952f,99.961f,99.969f,99.976f,99.983f,99.989f,99.993f,99.997f,99.999f,100.0f};
    /**
     * Scans the 121 IQ-table entries for IQ 40 to 160 and returns the IQ whose cumulative percent
     * is closest to the argument. For example, 50.0 is an exact match at IQ 100, 84.1 at IQ 115
     * and 97.7 at IQ 130. A percent of 43.2 lies 0.02 from IQ 97 and 2.25 from IQ 98, so it gives
     * 97.
     */
    public static int ConvertPercentToIQ(float percent){
        // nearest match by brute force
        float minDistance=99999.0f;
        // Stays 0 only if no difference ever compares below minDistance. A NaN percent does that,
        // because NaN fails every comparison.
        int nearestIQ=0;
        // The table is read at iq-40, so these bounds need the table to hold exactly 121 entries.
        // Widening the IQ range means extending the table too.
        for(int iq=40;iq<=160;iq++){
            float distance=Math.abs(_ConvertIQTable[iq-40]-percent);
            // The strict comparison keeps the first, lowest IQ when two entries are equally close.
            if(distance<minDistance){
                nearestIQ=iq;
                minDistance=distance;
            }
        }
        return nearestIQ;
    }

    /**
     * Chooses by sex only and ignores the stored age: male and female get their sex-only tables,
     * and an unset sex gets the general table. The score must lie from 0 to 39, like every other
     * table read here.
     */
    public static float getComparisonPercentSex(uHost host, int score){
        switch(getSex(host)){
            case 0: // male
                return _ComparisonPercentsMale[score];
            case 1: // female
                return _ComparisonPercentsFemale[score];
            default:
                return _ComparisonPercents[score];
        }
    }
    /**
     * Reads the general table and ignores all stored state, so it gives the same percent whatever
     * sex and age are set.
     */
    public static float getComparisonPercentAll(int score){
        return _ComparisonPercents[score];
    }
    /**
     * Picks the percent table by sex first, then by age band. There are two ways to reach the
     * general table: an unset sex (the empty default), or an Age that matches none of the six
     * cases (the break after an inner switch).
     */
    public static float getComparisonPercent(uHost host, int score){
        switch(getSex(host)){
            case 0: //male
                // Turns the stored age id, or -1 when unset, back into an Age value before
                // choosing the band.
                switch(Age.getAge(getAge(host))){
                    case less13: return _ComparisonPercents_male_under13[score];
                    case age13_16: return _ComparisonPercents_male_age13_16[score];
                    case age17_23: return _ComparisonPercents_male_age17_23[score];
                    case age24_35: return _ComparisonPercents_male_age24_35[score];
                    case age36_60: return _ComparisonPercents_male_age36_60[score];
                    case more60: return _ComparisonPercents_male_more60[score];
                }
                // Reached only when the inner switch returned nothing, so the male branch ends in
                // the general table, not the female one.
                break;
            case 1: // female
                switch(Age.getAge(getAge(host))) {
                    case less13: return _ComparisonPercents_female_under13[score];
                    case age13_16: return _ComparisonPercents_female_age13_16[score];
                    case age17_23: return _ComparisonPercents_female_age17_23[score];
                    case age24_35: return _ComparisonPercents_female_age24_35[score];
                    case age36_60: return _ComparisonPercents_female_age36_60[score];
                    case more60: return _ComparisonPercents_female_more60[score];
                }
                // Same as the male branch: an unmatched age lands on the general table below.
                break;
            default:
        }
        // Shared fallback for an unset sex and an unmatched age.
        return _ComparisonPercents[score];
    }

    /**
     * Chart bar heights, one per score, indexed exactly like the comparison tables. getStat
     * returns them for drawing the distribution; for example, the general table peaks at 99 at
     * score 21.
     */
    final static int[] _ChartValues_male_under13={				0,	3,	8,	18,	28,	39,	47,	51,	52,	56,	59,	67,	76,	88,	90,	94,	99,	93,	90,	89,	80,	72,	61,	53,	42,	34,	28,	23,	18,	14,	11,	8,	7,	6,	5,	3,	2,	2,	2,	3};
    final static int[] _ChartValues_male_age13_16={				0,	1,	4,	8,	13,	18,	18,	21,	20,	24,	30,	36,	44,	52,	61,	69,	78,	82,	87,	96,	94,	99,	92,	86,	87,	74,	67,	61,	56,	49,	41,	33,	29,	22,	16,	10,	8,	5,	3,	4};
    final static int[] _ChartValues_male_age17_23={				0,	1,	3,	5,	11,	13,	12,	15,	13,	14,	19,	24,	28,	38,	46,	51,	58,	67,	75,	81,	90,	90,	93,	99,	96,	96,	92,	86,	81,	76,	68,	63,	48,	40,	30,	21,	15,	9,	7,	5};
    final static int[] _ChartValues_male_age24_35={				0,	0,	3,	5,	7,	9,	10,	10,	11,	12,	14,	16,	24,	31,	37,	49,	54,	64,	71,	80,	89,	91,	94,	96,	99,	93,	91,	84,	82,	70,	68,	53,	48,	36,	28,	18,	13,	10,	6,	5};
    final static int[] _ChartValues_male_age36_60={				0,	0,	2,	6,	8,	9,	9,	11,	10,	12,	16,	19,	27,	34,	43,	53,	60,	71,	76,	86,	85,	97,	91,	99,	94,	86,	81,	76,	67,	63,	55,	45,	37,	33,	25,	23,	15,	10,	6,	6};
    /**
     * Unlike the younger groups, this table has an early hump, reaching 79 at score 5 before the
     * main peak of 99 at score 18.
     */
    final static int[] _ChartValues_male_more60={				4,	11,	24,	46,	71,	79,	74,	67,	61,	55,	53,	54,	59,	66,	75,	78,	82,	92,	99,	94,	91,	89,	85,	74,	62,	54,	48,	40,	33,	26,	18,	15,	18,	16,	10,	8,	6,	6,	9,	9};


    // here is values for women, and other way
    final static int[] _ChartValues_female_under13={				0,	1,	8,	14,	27,	34,	41,	44,	46,	51,	53,	66,	72,	84,	88,	90,	99,	95,	94,	94,	83,	72,	63,	55,	43,	35,	26,	19,	13,	11,	8,	5,	3,	3,	1,	1,	0,	0,	0,	0};
    /**
     * Java allows the trailing comma after the last value and it adds no element, so this table
     * still has 40 entries for scores 0 to 39.
     */
    final static int[] _ChartValues_female_age13_16={				0,	1,	3,	6,	9,	13,	15,	15,	18,	21,	26,	31,	40,	47,	58,	68,	73,	85,	93,	95,	96,	99,	98,	86,	78,	70,	62,	50,	44,	31,	27,	21,	12,	7,	6,	2,	2,	1,	0,	0,};
    final static int[] _ChartValues_female_age17_23={				0,	1,	1,	5,	7,	9,	10,	11,	13,	14,	21,	26,	31,	38,	45,	53,	64,	70,	74,	82,	94,	93,	99,	94,	85,	80,	76,	66,	57,	47,	40,	30,	19,	14,	11,	8,	4,	2,	0,	0};
    final static int[] _ChartValues_female_age24_35={				0,	0,	1,	2,	6,	8,	9,	10,	12,	15,	19,	23,	29,	39,	43,	59,	66,	70,	82,	90,	94,	98,	96,	99,	94,	88,	79,	69,	60,	49,	38,	30,	22,	18,	11,	8,	4,	2,	2,	1};
    final static int[] _ChartValues_female_age36_60={				0,	0,	1,	4,	8,	11,	13,	15,	17,	19,	25,	30,	40,	48,	61,	69,	74,	81,	84,	93,	99,	97,	95,	88,	82,	67,	60,	48,	40,	33,	25,	19,	11,	12,	7,	4,	3,	2,	2,	0};
    /**
     * The female tables feed the same selection in getStat as the male ones, chosen when getSex
     * returns 1.
     */
    final static int[] _ChartValues_female_more60={				5,	11,	26,	53,	78,	90,	90,	79,	67,	61,	62,	69,	74,	81,	90,	94,	96,	99,	97,	95,	91,	78,	66,	53,	41,	31,	26,	22,	19,	14,	10,	11,	13,	13,	11,	6,	4,	4,	3,	4};


    // and general population
    final static int[] _ChartValues={				0,	1,	4,	8,	15,	19,	20,	22,	22,	25,	29,	35,	43,	53,	60,	69,	76,	84,	90,	96,	97,	99,	98,	95,	91,	83,	77,	68,	62,	53,	47,	38,	29,	25,	18,	13,	9,	5,	4,	3};


    // color of the result by its comparison percent
    public static int getStatColor(uHost host, int score){
        // Places the score's percent, chosen by the same sex and age as getIQ, into one of seven
        // color bands checked from low to high. For example, 43.2 is above 19.9 and at most 80.1,
        // so it gets green; the general table's 99.8 at score 39 gets the top band. The float
        // percent is widened to double before the comparisons.
        double percent=getComparisonPercent(host, score);
        // Scores 0 and 1 have 0.0 in every male and female table, so they always land in this
        // first band. A NaN fails every comparison and drops to the final black.
        if(percent<=0.1)return Color.rgb(124,0,0); // dark red
        else if(percent<=2.3)return Color.rgb(255,0,0); // red
        else if(percent<=19.9)return Color.rgb(255,255,0); // yellow
        else if(percent<=80.1)return Color.rgb(0, 255,33);  // green
        else if(percent<=96.9)return Color.rgb(94,160,103); // dark green
        else if(percent<=99.5)return Color.rgb(168,86,157); // dark borgundy
        else if(percent<=100.0)return Color.rgb(255,0,220); // borgundy
        else return 0xFF000000; // opaque black
    }
    /**
     * Returns a chart bar height by the same sex and age selection as getComparisonPercent,
     * falling back to the general chart for an unset sex or an unmatched Age. The score indexes a
     * 40-entry table, so it must lie from 0 to 39.
     */
    public static int getStat(uHost host, int score){
        switch(getSex(host)){
            case 0: //male
                // The stored age id, or -1, is converted back to an Age here, just as in
                // getComparisonPercent, so the chart band always matches the band the percent and
                // the color come from.
                switch(Age.getAge(getAge(host))){
                    case less13: return _ChartValues_male_under13[score];
                    case age13_16: return _ChartValues_male_age13_16[score];
                    case age17_23: return _ChartValues_male_age17_23[score];
                    case age24_35: return _ChartValues_male_age24_35[score];
                    case age36_60: return _ChartValues_male_age36_60[score];
                    case more60: return _ChartValues_male_more60[score];
                }
                // Reached when no age case returned, so the method goes on to the general chart.
                break;
            case 1: // female
                switch(Age.getAge(getAge(host))) {
                    case less13: return _ChartValues_female_under13[score];
                    case age13_16: return _ChartValues_female_age13_16[score];
                    case age17_23: return _ChartValues_female_age17_23[score];
                    case age24_35: return _ChartValues_female_age24_35[score];
                    case age36_60: return _ChartValues_female_age36_60[score];
                    case more60: return _ChartValues_female_more60[score];
                }
                // The female branch also goes on to the general chart when its age matches no
                // case.
                break;
            default:
        }
        // Shared fallback for an unset sex and for an Age outside the six bands.
        return _ChartValues[score];
    }


}
