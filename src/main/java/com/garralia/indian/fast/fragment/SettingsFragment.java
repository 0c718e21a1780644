package com.garralia.indian.fast.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.app.BrowserApp;
import com.garralia.indian.fast.constant.SettingsConstant;
import com.garralia.indian.fast.database.HistoryDatabase;
import com.garralia.indian.fast.utils.Preference;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.utils.WakeupManager;

import javax.inject.Inject;

/**
 * Switches for private mode, history and notifications, each saved under its SettingsConstant
 * key, and a button that clears all history.
 */
public class SettingsFragment extends Fragment {

    @Inject HistoryDatabase mHistoryDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserApp.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        bindSwitch(view, R.id.privateModeSwitch, SettingsConstant.PRIVATE_MODE, Preference.privateMode(getActivity()));
        bindSwitch(view, R.id.historySwitch, SettingsConstant.HISTORY_ENABLE, Preference.enableHistory(getActivity()));
        bindSwitch(view, R.id.notificationSwitch, SettingsConstant.ENABLE_NOTIFICATION,
                Preference.enableNotifications(getActivity()));
        view.findViewById(R.id.clearHistoryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryDatabase.deleteHistory();
                Utils.msg(getString(R.string.history_cleared), getActivity());
            }
        });
        return view;
    }

    private void bindSwitch(View view, int id, final String key, boolean checked) {
        Switch setting = (Switch) view.findViewById(id);
        setting.setChecked(checked);
        setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Preference.savePreferences(key, isChecked, getActivity());
                if (SettingsConstant.ENABLE_NOTIFICATION.equals(key)) {
                    WakeupManager.updateNotificationSystem(getActivity());
                }
            }
        });
    }
}
