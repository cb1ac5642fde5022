// Stand-in for the unserved "MaterialWidget" library's Switch: a view with an on/off state that
// tells its change listener (the field onCheckedChangeListener) when the state changes.
package com.material.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class Switch extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean isChecked);
    }

    public OnCheckedChangeListener onCheckedChangeListener;
    private boolean checked;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        setBackgroundColor(checked ? 0xFF2E7D32 : Color.GRAY);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }
}
