package com.meldatro.apps.recipecalculator.ui.setting;

import A1.c_2;

import H6.Function1;

import I6.Intrinsics;
import I6.Lambda;

import u6.Unit;

/**
 * Shared stateless OK handler for the theme dialog. It only checks its argument, because the
 * choice is applied on selection.
 */
public final class SettingActivityThemeConfirm extends Lambda implements Function1 {
    public static final SettingActivityThemeConfirm instance = new SettingActivityThemeConfirm();


    public SettingActivityThemeConfirm() {
        super(1);
    }

    public final void onConfirm(c_2 dialog) {
        Intrinsics.g(dialog, "dialog");
    }
    @Override
    public Object invoke(Object p) {
        onConfirm((c_2) p);
        return Unit.INSTANCE;
    }
}
