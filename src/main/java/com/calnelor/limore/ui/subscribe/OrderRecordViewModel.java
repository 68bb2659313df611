package com.calnelor.limore.ui.subscribe;

import com.calnelor.common.base.BaseActivityViewModel;

/**
 * <pre>
 *     desc   : Order Record ViewModel
 * </pre>
 */
public final class OrderRecordViewModel extends BaseActivityViewModel {
}
