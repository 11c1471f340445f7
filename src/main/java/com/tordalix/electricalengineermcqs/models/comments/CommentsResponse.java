package com.tordalix.electricalengineermcqs.models.comments;

import java.util.List;

/**
 * Reply of the comments API: the comments of one question under "data".
 */
public class CommentsResponse {
    private List<CommentsModel> data;

    public List<CommentsModel> getData() {
        return data;
    }
}
