package com.talneria.trip.common.view.pickerview.model;

/**
 * 支持自定义类文字的选项选择器
 */

public interface IPickerViewData {

    /**
     * 选项选择器getPickerViewText方法:如果自定义的字段 
     * 需要在PickerView中显示,请让该字段的get方法实现该接口,并在方法中返回需要显示的字段数据
     * 如果自定义的字段不需要显示,就不用实现该借口
     * @return 在PickerView中显示的文字
     */
    String getPickerViewText();
}
