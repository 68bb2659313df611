/*
 * Abstract base for list responses: each subclass hands its parsed items to callers through
 * getListData, which takes an init flag.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;

import java.util.List;

/**
 * 列表的model，储存公共的数据
 *
 * @param <IM> 列表数据的model,也就是列表数据中的子项的数据类型
 */
public abstract class BaseListModel<IM> extends BaseModel {

    public abstract List<IM> getListData(boolean init);

}
