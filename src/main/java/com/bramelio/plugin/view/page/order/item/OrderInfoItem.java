package com.bramelio.plugin.view.page.order.item;

/**
 * 订单详情的一行：名称和值
 */
public class OrderInfoItem
{
    private final String label;
    private final String value;

    public OrderInfoItem(String label, String value)
    {
        this.label = label;
        this.value = value;
    }

    public String getLabel()
    {
        return label;
    }

    public String getValue()
    {
        return value;
    }
}
