/*
 * Application entry point that stores itself in a static field, runs app-wide startup, and mirrors
 * foreground and background changes into GlobalData.isAppResuming.
 */
package com.seltanex.soltefen.app;

import com.soltefen.th_base.app.THBaseApplication;

public class SolteFenApplication extends THBaseApplication {

    private static SolteFenApplication ins;

    public PagManageViewModel vm;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before initApplication, whose steps fetch the Context through getInstance().
        ins = this;

        SolteFenAppHelper.initApplication();
        AppStateTracker.track(this, new AppStateTracker.AppStateChangeListener(){
            @Override
            public void appTurnIntoForeground() {
                GlobalData.isAppResuming = true;
            }

            @Override
            public void appTurnIntoBackGround() {
                GlobalData.isAppResuming = false;
            }
        });

        vm = new PagManageViewModel(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static SolteFenApplication getInstance(){
        return ins;
    }

}
