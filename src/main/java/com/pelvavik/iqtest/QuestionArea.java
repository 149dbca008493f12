/*
 * Shows one puzzle: the background image, then eight question figures in a three-by-three grid
 * with the bottom-right cell left empty. Once an answer is chosen, a piece bitmap covers that cell
 * and the chosen answer figure is drawn in it. setUserAnswer changes what is drawn, and clicks go
 * to the callback set through setOnClearAnswer.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.ActionVoid;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Canvas;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;

public class QuestionArea extends Image {


    private Question question;
    ActionVoid onClearAnswerCallback;
    Bitmap emptyPiece;
    /**
     * A value of -1 means no answer is chosen, so Draw leaves the last cell empty.
     */
    int userAnswer = -1;

    public QuestionArea(Question question) {
        super(Images.puzzle_bkg);
        this.question = question;
        emptyPiece = AppResources.getImage(Images.puzzle_piece);
    }

    @Override
    public void Draw(Canvas c, boolean port) {

        // The background is drawn first so the figures paint over it.
        super.Draw(c, port);

        question.q1.Draw(c,54,40);
        question.q2.Draw(c,168,40);

        // Bitmap figures in the third column sit five units right and one unit down from other
        // figures.
        if(question.q3 instanceof QImage) question.q3.Draw(c,285,41);
        else question.q3.Draw(c,280,40);

        question.q4.Draw(c,54,121);
        question.q5.Draw(c,168,121);

        if(question.q6 instanceof QImage) question.q6.Draw(c,285,122);
        else question.q6.Draw(c,280,121);

        question.q7.Draw(c,54,200);
        question.q8.Draw(c,168,200);

        if(userAnswer >= 0){
            // Values 0 to 7 select a1 to a8; any other non-negative value draws only the piece.
            c.drawBitmap(emptyPiece,224, 160, 113, 81);
            switch (userAnswer){
                case 0: question.a1.Draw(c,280,200); break;
                case 1: question.a2.Draw(c,280,200); break;
                case 2: question.a3.Draw(c,280,200); break;
                case 3: question.a4.Draw(c,280,200); break;
                case 4: question.a5.Draw(c,280,200); break;
                case 5: question.a6.Draw(c,280,200); break;
                case 6: question.a7.Draw(c,280,200); break;
                case 7: question.a8.Draw(c,280,200); break;
            }
        }

    }

    public void setUserAnswer(int userAnswer){
        this.userAnswer = userAnswer;
        // invalidate makes the new answer show on the next draw.
        this.invalidate();
    }

    public void setOnClearAnswer(ActionVoid onClearAnswer){
        onClearAnswerCallback = onClearAnswer;
    }


    @Override
    public void onClick(boolean down, float x, float y) {
        super.onClick(down, x, y);

        // The callback fires on every onClick call after the base handling, whether down is true
        // or false. Nothing happens until a callback has been set.
        if(onClearAnswerCallback != null){
            onClearAnswerCallback.Invoke();
        }
    }
}
