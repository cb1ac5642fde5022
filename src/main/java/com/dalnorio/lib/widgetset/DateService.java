/*
 * Gives a collection widget a DateViewFactory that holds the application context and the widget id
 * from the "widgetIds" extra, or 0 if the extra is absent.
 */
package com.dalnorio.lib.widgetset;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.DateViewFactory;

public class DateService extends RemoteViewsService {
	@Override
	public final RemoteViewsFactory onGetViewFactory(Intent intent) {
		Context context = getApplicationContext();
		DateViewFactory dateViewFactory = new DateViewFactory();
		dateViewFactory.context = context;
		dateViewFactory.widgetId = intent.getIntExtra("widgetIds", 0);
		return dateViewFactory;
	}
}
