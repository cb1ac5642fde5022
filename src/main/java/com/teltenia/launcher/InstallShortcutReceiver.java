package com.teltenia.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import unnamed.ShortcutInfo;
import unnamed.ShortcutIntentData;

/**
 * Shortcuts asked for the home screen wait in a queue in the launcher preferences; the launcher puts
 * them on the first free cells when it is next resumed.
 */
public final class InstallShortcutReceiver {
    private static final String QUEUE = "apps_to_install";

    private InstallShortcutReceiver() {
    }

    public static void addToInstallQueue(SharedPreferences prefs, ShortcutIntentData data) {
        Set<String> queue = new HashSet<>(prefs.getStringSet(QUEUE, new HashSet<>()));
        try {
            queue.add(new JSONObject().put("title", data.title).put("intent", data.launchIntent.toUri(0)).toString());
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putStringSet(QUEUE, queue).commit();
    }

    /** Each queued shortcut goes on the first free cell of the pages, or on a new page. */
    public static void flushInstallQueue(Launcher launcher) {
        SharedPreferences prefs = launcher.getSharedPreferences("com.teltenia.launcher.prefs", Context.MODE_PRIVATE);
        Set<String> queue = prefs.getStringSet(QUEUE, new HashSet<>());
        prefs.edit().remove(QUEUE).commit();
        for (String entry : queue) {
            ShortcutInfo info = new ShortcutInfo();
            try {
                JSONObject json = new JSONObject(entry);
                info.title = json.getString("title");
                info.intent = Intent.parseUri(json.getString("intent"), 0);
            } catch (JSONException | URISyntaxException e) {
                continue;
            }
            if (info.intent.getComponent() != null) {
                info.iconBitmap = launcher.iconCache.getIcon(info.intent.getComponent(), null);
            }
            int[] cell = new int[2];
            long screenId = -1;
            for (CellLayout layout : launcher.workspace.getWorkspaceAndHotseatCellLayouts()) {
                if (layout.findCellForSpan(1, 1, cell)) {
                    screenId = launcher.workspace.getIdForScreen(layout);
                    break;
                }
            }
            if (screenId == -1) {
                screenId = LauncherAppState.launcherProvider.fetchNewScreenId();
                LauncherModel.workspaceScreens.add(screenId);
                launcher.model.updateWorkspaceScreenOrder(launcher, LauncherModel.workspaceScreens);
                launcher.workspace.insertNewWorkspaceScreen(screenId);
                cell[0] = 0;
                cell[1] = 0;
            }
            LauncherModel.addItemToDatabase(launcher, info, LauncherModel.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            launcher.workspace.addInScreen(launcher.createShortcut(info), info.container, screenId, cell[0], cell[1],
                    1, 1, false, false);
        }
    }
}
