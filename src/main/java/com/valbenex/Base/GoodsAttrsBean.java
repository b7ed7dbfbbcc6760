package com.valbenex.Base;

import java.util.List;

/**
 * The attributes of a product: the groups with their values (attributeALl) and the sellable
 * combinations with their price (attributeOne).
 */
public class GoodsAttrsBean {
    private List<AttributeALlBean> attributeALl;
    private List<AttributeOneBean> attributeOne;

    public List<AttributeALlBean> getAttributeALl() {
        return attributeALl;
    }

    public List<AttributeOneBean> getAttributeOne() {
        return attributeOne;
    }

    /** One attribute group, e.g. 颜色, with its values. */
    public static class AttributeALlBean {
        private String attributeName;
        private List<ValueBean> attributeValue;

        public String getAttributeName() {
            return attributeName;
        }

        public List<ValueBean> getAttributeValue() {
            return attributeValue;
        }
    }

    /** One value of a group, e.g. 红色. */
    public static class ValueBean {
        private String valueId;
        private String valueName;

        public String getValueId() {
            return valueId;
        }

        public String getValueName() {
            return valueName;
        }
    }

    /**
     * One sellable combination: the value ids and the value names, each joined by "/" in group
     * order (e.g. "红色/M"), and its price.
     */
    public static class AttributeOneBean {
        private String attributeId;
        private String attributeName;
        private String price;

        public String getAttributeId() {
            return attributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public String getPrice() {
            return price;
        }
    }
}
