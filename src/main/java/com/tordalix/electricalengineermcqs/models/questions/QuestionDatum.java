package com.tordalix.electricalengineermcqs.models.questions;

import java.util.List;

/**
 * Reply of the questions API: the questions of one chapter under "data".
 */
public class QuestionDatum {
    private List<QuestionModel> data;

    public List<QuestionModel> getData() {
        return data;
    }
}
