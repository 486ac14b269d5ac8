/*
 * Settings screen whose switch shows and edits the daily reminder flag that AlarmReceiver checks
 * before it notifies.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;

public class Setting extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Switch reminder = (Switch) findViewById(R.id.switchReminder);
        // The state is set before the listener is attached, so this first setChecked does not
        // write the preference back.
        reminder.setChecked(Preferencemanager.isReminderOn());
        reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                Preferencemanager.setReminderOn(isChecked);
            }
        });
    }
}
