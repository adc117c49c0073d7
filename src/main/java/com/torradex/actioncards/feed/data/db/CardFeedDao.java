package com.torradex.actioncards.feed.data.db;

import androidx.lifecycle.LiveData;

import com.torradex.actioncards.feed.data.model.CardFeed;

import je.v_2;

import ne.c_2;

/**
 * Rows are keyed by container, instance and user ids, and these methods take different subsets of
 * them.
 */
public abstract class CardFeedDao {

    public abstract void insertStreamContainer(StreamContainer streamContainer);

    public abstract Object deleteStreamContainers(c_2<? super v_2> continuation);

    /**
     * Unlike the async and blocking lookups, this one takes no userId.
     */
    public abstract LiveData<StreamContainer> getStreamContainer(String containerId, String instanceId);

    public abstract Object getStreamContainerAsync(String containerId, String instanceId,String userId, c_2<? super StreamContainer> continuation);

    public abstract StreamContainer getStreamContainerBlocking(String containerId,String instanceId,String userId);

    public abstract Object deleteStreamContainer(String containerId, c_2<? super v_2> continuation);

    public abstract Object updateStreamContainerCardFeed(CardFeed cardFeed, String containerId, String instanceId, String userId, c_2<? super v_2> continuation);
}
