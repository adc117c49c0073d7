/*
 * Maps a root-status report supplied by a subclass onto the SDK's JailbreakModel, for the
 * on-demand collector reported as "rooted_info". collectItem pulls one JailbreakModelEx from
 * getCollectedItem and forwards it field by field. It returns null if no report was given.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.rootedInfo;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.jailbreak.JailbreakModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JailbreakCollectorEx extends OnDemandCollectorEx {

    @NotNull
    @Override
    public String getFriendlyName() {return "rooted_info";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.enableJailbreakCollection;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.Jailbreak;}

    @Nullable
    public abstract JailbreakModelEx getCollectedItem();


    @Override
    @Nullable
    public JailbreakModel collectItem() {
        JailbreakModelEx ex = getCollectedItem();
        if (ex != null) {
            // The argument order must match the JailbreakModel constructor: the rooted flag first,
            // then applications, paths and permissions, each passed through as returned.
            return new JailbreakModel(ex.isRooted(), ex.getApplications(), ex.getPaths(), ex.getPermissions());
        }
        return null;
    }

}
