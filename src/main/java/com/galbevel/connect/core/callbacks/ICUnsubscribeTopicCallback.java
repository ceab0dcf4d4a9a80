package com.galbevel.connect.core.callbacks;

import com.galbevel.connect.core.exception.ICException;

/**
 *
 * Callback interface used for classes that unsubscribe from topics
 *
 */
public interface ICUnsubscribeTopicCallback {

    /**
     *
     * Callback that is invoked when a topic unsubscription operation completes
     *
     * @param topicName Name of the topic
     * @param e Returns an error if any.
     */
    void onUnsubscribeTopicComplete(String topicName, ICException e);

}
