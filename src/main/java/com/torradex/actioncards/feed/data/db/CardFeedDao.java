/*
 * Abstract operations on stream_container rows: insert, bulk and single delete, lookups and a
 * card-feed update. Methods taking a Continuation and returning Object follow Kotlin's
 * suspend-function shape.
 */
package com.torradex.actioncards.feed.data.db;

import androidx.lifecycle.LiveData;

import com.torradex.actioncards.feed.data.model.CardFeed;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class CardFeedDao {

    public abstract void insertStreamContainer(StreamContainer streamContainer);

    public abstract Object deleteStreamContainers(Continuation<? super Unit> continuation);

    /**
     * Matches on container and instance only, not userId, unlike the async and blocking lookups.
     */
    public abstract LiveData<StreamContainer> getStreamContainer(String containerId, String instanceId);

    public abstract Object getStreamContainerAsync(String containerId, String instanceId,String userId, Continuation<? super StreamContainer> continuation);

    public abstract StreamContainer getStreamContainerBlocking(String containerId,String instanceId,String userId);

    public abstract Object deleteStreamContainer(String containerId, Continuation<? super Unit> continuation);

    /**
     * Replaces card_feed on the row identified by all three key columns.
     */
    public abstract Object updateStreamContainerCardFeed(CardFeed cardFeed, String containerId, String instanceId, String userId, Continuation<? super Unit> continuation);
}
