package com.calnelor.limore.helper;

import r1.m_2;
import r1.p_2;

import t2.b_2;

/**
 * Only logs share outcomes under the "share" tag and changes no state.
 */
public final class ShareCallback implements m_2<b_2> {

    @Override
    public void b(p_2 error) {
        error.printStackTrace();
        com.blankj.utilcode.util.p_2.l(new Object[]{"share", "onError"});
    }

    @Override
    public void a(b_2 result) {
        com.blankj.utilcode.util.p_2.l(new Object[]{"share", "onSuccess " + result});
    }

    @Override
    public void onCancel() {
        com.blankj.utilcode.util.p_2.l(new Object[]{"share", "onCancel"});
    }
}
