/*
 * Declares suspend operations for settings data: fetches that complete with an ActionResult or
 * with Unit, and a save of AACUserSettings. observeUnreadCount is the only non-suspending member
 * and returns a LiveData stream for one account id.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import com.torradex.actioncards.sdk.AACUserSettings;

import kotlin.Unit;

import app.events.ActionResult;

import kotlin.coroutines.Continuation;

public interface SettingsRepository
{
    Object fetchFeatureFlags(Continuation<? super ActionResult> continuation);
    Object fetchProfile(Continuation<? super Unit> continuation);
    Object fetchAccounts(Continuation<? super Unit> continuation);
    Object fetchAccountByKey(String key, Continuation<? super ActionResult> continuation);
    Object fetchPreferences(Continuation<? super Unit> continuation);
    Object saveUserSettings(AACUserSettings userSettings, Continuation<? super ActionResult> continuation);
    LiveData<Integer> observeUnreadCount(String accountId);
}
