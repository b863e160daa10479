/*
 * Holds a three-level tree of named nodes: a list of ContentEntity, each with a list of
 * MoreEntity, each with a list of More, whose own more field is an untyped Object. Every level
 * carries the same five String fields id, f_id, parentid, name and suffix, and only getters and
 * setters exist, so the tree has whatever shape its filler gives it. All classes implement
 * Serializable, so a whole tree can go through Java serialization, for example into an Android
 * Bundle or Intent extra, as long as every value stored in it is serializable too.
 */
package com.tortelin.liweile.model;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable {

    /**
     * Top of the tree; null until setContent is called, so callers must check it before iterating.
     */
    private List<ContentEntity> content;

    /**
     * Stores the given list reference as is, without copying; its implementation must itself be
     * serializable, as ArrayList is, or writing the bean fails.
     */
    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    /**
     * First-level node; static, so it can be created and serialized without an enclosing
     * CityListBean.
     */
    public static class ContentEntity implements Serializable {
        private String id;
        private String f_id;
        private String parentid;
        private String name;
        private String suffix;
        /**
         * Children of this node; null until setMore is called.
         */
        private List<MoreEntity> more;

        public void setId(String id) {
            this.id = id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setMore(List<MoreEntity> more) {
            this.more = more;
        }

        public String getId() {
            return id;
        }

        public String getF_id() {
            return f_id;
        }

        public String getParentid() {
            return parentid;
        }

        public String getName() {
            return name;
        }

        public String getSuffix() {
            return suffix;
        }

        public List<MoreEntity> getMore() {
            return more;
        }

        /**
         * Second-level node with the same String fields as ContentEntity, but its children are of
         * type More.
         */
        public static class MoreEntity implements Serializable{
            private String id;
            private String f_id;
            private String parentid;
            private String name;
            private String suffix;
            private List<More> more;

            public void setId(String id) {
                this.id = id;
            }

            public void setF_id(String f_id) {
                this.f_id = f_id;
            }

            public void setParentid(String parentid) {
                this.parentid = parentid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public void setMore(List<More> more) {
                this.more = more;
            }

            public String getId() {
                return id;
            }

            public String getF_id() {
                return f_id;
            }

            public String getParentid() {
                return parentid;
            }

            public String getName() {
                return name;
            }

            public String getSuffix() {
                return suffix;
            }

            public List<More> getMore() {
                return more;
            }
            /**
             * Leaf level: identical String fields, but more is a plain Object, so nothing below
             * this level is typed.
             */
            public static class More implements Serializable{
                private String id;
                private String f_id;
                private String parentid;
                private String name;
                private String suffix;
                /**
                 * Declared as Object rather than a list; if the object assigned here is not
                 * Serializable, serializing the tree throws NotSerializableException.
                 */
                private Object more;

                public void setId(String id) {
                    this.id = id;
                }

                public void setF_id(String f_id) {
                    this.f_id = f_id;
                }

                public void setParentid(String parentid) {
                    this.parentid = parentid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSuffix(String suffix) {
                    this.suffix = suffix;
                }

                public void setMore(Object more) {
                    this.more = more;
                }

                public String getId() {
                    return id;
                }

                public String getF_id() {
                    return f_id;
                }

                public String getParentid() {
                    return parentid;
                }

                public String getName() {
                    return name;
                }

                public String getSuffix() {
                    return suffix;
                }

                public Object getMore() {
                    return more;
                }
            }
        }
    }
}
