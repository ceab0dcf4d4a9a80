/*
 * Declares storage operations for messages and threads: single and batch saves, a thread query
 * bounded by a date and limit, lookup by message uid, and a full wipe.
 */
package com.galbevel.connect.core.messaging.store;

import com.galbevel.connect.core.messaging.ICMessage;
import com.galbevel.connect.core.messaging.ICThread;

import java.util.Date;

public interface ICMessageStore {
    boolean saveMessage(ICMessage message);
    boolean saveMessages(ICMessage[] messages);
    boolean saveThreads(ICThread[] threads);
    boolean saveThread(ICThread thread);
    ICThread[] loadThreads(Date since, int limit);
    ICMessage loadMessage(String messageUid);
    boolean deleteAll();
}
