package com.valbenex.APP.Model.bean;

import java.util.List;

/**
 * One first-level category with its second- and third-level children. classUrl is the
 * banner picture shown above the children.
 */
public class RcategoryItem {
    private String name;
    private String classUrl;
    private List<ChildrenChildBeanX> children;

    public String getName() {
        return name;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public List<ChildrenChildBeanX> getChildren() {
        return children;
    }

    /**
     * A second-level category: a title over its third-level entries.
     */
    public static class ChildrenChildBeanX {
        private String name;
        private List<ChildrenChildBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenChildBean> getChildren() {
            return children;
        }

        /**
         * A third-level category; its id opens the product list.
         */
        public static class ChildrenChildBean {
            private String id;
            private String name;
            private String classUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getClassUrl() {
                return classUrl;
            }
        }
    }
}
