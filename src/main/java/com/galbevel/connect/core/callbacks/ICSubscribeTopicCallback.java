package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 *
 * Callback interface used for classes that subscribe to topics
 *
 */
public interface ICSubscribeTopicCallback {

    /**
     *
     * Callback that is invoked when a topc subscription operation completes
     *
     * @param topicName Name of the topic
     * @param e Returns an error if any.
     */
    void onSubscribeTopicComplete(String topicName, ICException e);

}
