/*
 * Holds the widget-list state for a screen and builds the list of widget items to offer.
 * loadWidgets prefers the built-in widgets reported by the shared widget host and falls back to
 * four internal clock widgets when there is no host, no list, or an empty one. Each call returns a
 * new list.
 */
package unnamed;

import android.app.Application;

import com.welrovan.lib.theme.widget.BuiltinWidgetInfo;
import com.welrovan.lib.theme.widget.model.WidgetEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WidgetListViewModel extends ApplicationViewModel {

    public final ContinuationOwner repository;
    public final ServiceRegistry mutableWidgets;
    public final ServiceRegistry widgets;

    public WidgetListViewModel(Application app) {
        super(app);
        repository = new ContinuationOwner(app);
        // State starts as WidgetListState.INITIAL; widgets is the same registry object, so both
        // fields always see the same state.
        mutableWidgets = new ServiceRegistry(WidgetListState.INITIAL);
        widgets = mutableWidgets;
    }

    public static ArrayList loadWidgets() {
        List builtinWidgets;
        ArrayList mutable;
        List listOf;

        // Prefer the built-in widgets supplied by the host
        WrapperHost host = AppInfoRepository.widgetHost;
        // The host is read from a static field, so its value at call time decides which branch
        // runs.
        if (host != null && (builtinWidgets = host.buildBuiltinWidgets()) != null) {
            mutable = new ArrayList(CollectionsKt.i(builtinWidgets));
            Iterator it = builtinWidgets.iterator();
            while (it.hasNext()) {
                BuiltinWidgetInfo info = (BuiltinWidgetInfo) it.next();

                // Only type, name, download URL, spans and category come from the info; the other
                // fields are passed as null or false.
                WidgetEntry entry = new WidgetEntry(
                        info.widgetType,
                        info.widgetName,
                        null,
                        null,
                        info.downloadUrl,
                        info.spanX,
                        info.spanY,
                        null,
                        null,
                        null,
                        null,
                        null,
                        info.getCategory(),
                        false,
                        12172,             // mask of the arguments left at their defaults
                        null
                );
                mutable.add(new WidgetItem(entry));
            }

            // An empty host list is treated like a missing one and falls through to the internal
            // widgets.
            if (!mutable.isEmpty()) {
                return mutable;
            }
        }

        // Fall back to the internal clock widgets
        WidgetEntry entry1 = ThemePanel.createInternalWidget(4, "flow_internal_clock_widget_1");
        WidgetEntry entry2 = ThemePanel.createInternalWidget(2, "flow_internal_clock_widget_2");
        WidgetEntry entry3 = ThemePanel.createInternalWidget(4, "flow_internal_clock_widget_3");
        WidgetEntry entry4 = ThemePanel.createInternalWidget(2, "flow_internal_clock_widget_4");

        // Four entries in fixed order, wrapped one by one into WidgetItem in that same order.
        listOf = CollectionsKt.listOf(entry1, entry2, entry3, entry4);
        mutable = new ArrayList(CollectionsKt.i(listOf));
        Iterator fallbackIterator = listOf.iterator();
        while (fallbackIterator.hasNext()) {
            mutable.add(new WidgetItem((WidgetEntry) fallbackIterator.next()));
        }
        return mutable;
    }
}
