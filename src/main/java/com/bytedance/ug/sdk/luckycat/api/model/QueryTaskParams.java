/*
 * Which task queryTaskReward asks about: its task key.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class QueryTaskParams {
    private String taskKey;

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
