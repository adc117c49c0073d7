/*
 * Declares two suspend loaders: one completes with a Command for the theme config, the other with
 * a ThemeEntity.
 */
package app.data.repository;

import com.torradex.actioncards.feed.data.db.ThemeEntity;

import app.events.Command;

import kotlin.coroutines.Continuation;

public interface ThemeRepository
{
    Object loadThemeConfig(Continuation<? super Command> continuation);
    Object loadTheme(Continuation<? super ThemeEntity> continuation);
}
