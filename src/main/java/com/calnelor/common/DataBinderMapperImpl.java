package com.calnelor.common;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The data-binding mapper of the com.calnelor.common module, which has no data-binding layouts of its own:
 * a merged mapper with nothing added finds no binding for any layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
