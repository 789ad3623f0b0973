/*
 * Models a response that carries a message, a numeric status and a tree of departments nested four
 * levels deep. The top level holds a list of DeptsBeanXXX, each of which holds DeptsBeanXX
 * children, which hold DeptsBeanX, which hold DeptsBean. The innermost list is untyped, so the
 * declared tree stops there. Every level has a code, id, name and IsRoom value, and every level
 * below the first also has a parent id and a video URL. All of the classes are plain holders with
 * no logic, and each is Serializable, so a whole tree can be written with Java serialization.
 */
package com.garnevia.babygo.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization stores fields by name, so renaming any field here, including the capitalised
 * ones, leaves that field at its default when reading objects written before the rename.
 */
public class CityBean implements Serializable {
    private String Msg;
    private int Status;
    /**
     * Named depts in lower case at this level, while every nested level names its child list
     * Depts.
     */
    private List<DeptsBeanXXX> depts;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        // this. is required because the parameter has the same name as the field; without it the
        // assignment would only write the parameter back to itself.
        this.Msg = Msg;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public List<DeptsBeanXXX> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBeanXXX> depts) {
        this.depts = depts;
    }


    /**
     * A static nested class, so instances need no enclosing CityBean and can be built or
     * serialized on their own; this first level has no parent id or video URL.
     */
    public static class DeptsBeanXXX implements Serializable {

        private String DeptCode;
        private String DeptId;
        private String DeptName;
        /**
         * IsRoom is an int at every level, while the ids and the code are text.
         */
        private int IsRoom;
        /**
         * Holds the children of this department, one level down; the list stays null until a
         * setter assigns it.
         */
        private List<DeptsBeanXX> Depts;

        public String getDeptCode() {
            return DeptCode;
        }

        public void setDeptCode(String DeptCode) {
            this.DeptCode = DeptCode;
        }

        public String getDeptId() {
            return DeptId;
        }

        public void setDeptId(String DeptId) {
            this.DeptId = DeptId;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String DeptName) {
            this.DeptName = DeptName;
        }

        public int getIsRoom() {
            return IsRoom;
        }

        public void setIsRoom(int IsRoom) {
            this.IsRoom = IsRoom;
        }

        public List<DeptsBeanXX> getDepts() {
            return Depts;
        }

        public void setDepts(List<DeptsBeanXX> Depts) {
            this.Depts = Depts;
        }

        /**
         * Second level, which adds ParentDeptId and VideoUrl to the fields of the level above.
         */
        public static class DeptsBeanXX implements Serializable {

            private String DeptCode;
            private String DeptId;
            private String DeptName;
            private int IsRoom;
            private String ParentDeptId;
            private List<DeptsBeanX> Depts;
            private String VideoUrl;

            public String getVideoUrl() {
                return VideoUrl;
            }

            /**
             * The parameter name differs from the field in case, so the unqualified assignment
             * here writes the field.
             */
            public void setVideoUrl(String videoUrl) {
                VideoUrl = videoUrl;
            }

            public String getDeptCode() {
                return DeptCode;
            }

            public void setDeptCode(String DeptCode) {
                this.DeptCode = DeptCode;
            }

            public String getDeptId() {
                return DeptId;
            }

            public void setDeptId(String DeptId) {
                this.DeptId = DeptId;
            }

            public String getDeptName() {
                return DeptName;
            }

            public void setDeptName(String DeptName) {
                this.DeptName = DeptName;
            }

            public int getIsRoom() {
                return IsRoom;
            }

            public void setIsRoom(int IsRoom) {
                this.IsRoom = IsRoom;
            }

            public String getParentDeptId() {
                return ParentDeptId;
            }

            public void setParentDeptId(String ParentDeptId) {
                this.ParentDeptId = ParentDeptId;
            }

            public List<DeptsBeanX> getDepts() {
                return Depts;
            }

            public void setDepts(List<DeptsBeanX> Depts) {
                this.Depts = Depts;
            }

            /**
             * Third level, with the same fields as the second and a child list typed to the
             * innermost level.
             */
            public static class DeptsBeanX implements Serializable {

                private String DeptCode;
                private String DeptId;
                private String DeptName;
                private int IsRoom;
                private String ParentDeptId;
                private String VideoUrl;
                private List<DeptsBean> Depts;

                public String getVideoUrl() {
                    return VideoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    VideoUrl = videoUrl;
                }

                public String getDeptCode() {
                    return DeptCode;
                }

                public void setDeptCode(String DeptCode) {
                    this.DeptCode = DeptCode;
                }

                public String getDeptId() {
                    return DeptId;
                }

                public void setDeptId(String DeptId) {
                    this.DeptId = DeptId;
                }

                public String getDeptName() {
                    return DeptName;
                }

                public void setDeptName(String DeptName) {
                    this.DeptName = DeptName;
                }

                public int getIsRoom() {
                    return IsRoom;
                }

                public void setIsRoom(int IsRoom) {
                    this.IsRoom = IsRoom;
                }

                public String getParentDeptId() {
                    return ParentDeptId;
                }

                public void setParentDeptId(String ParentDeptId) {
                    this.ParentDeptId = ParentDeptId;
                }

                public List<DeptsBean> getDepts() {
                    return Depts;
                }

                public void setDepts(List<DeptsBean> Depts) {
                    this.Depts = Depts;
                }

                /**
                 * Innermost typed level. Its Depts list is declared as List<?>, so any deeper
                 * entries have no declared element type and elements read from it come back as
                 * Object.
                 */
                public static class DeptsBean implements Serializable {

                    private String DeptCode;
                    private String DeptId;
                    private String DeptName;
                    private int IsRoom;
                    private String ParentDeptId;
                    private String VideoUrl;
                    /**
                     * setDepts accepts a list of any element type, so nothing here checks what the
                     * list holds.
                     */
                    private List<?> Depts;

                    public String getDeptCode() {
                        return DeptCode;
                    }

                    public void setDeptCode(String DeptCode) {
                        this.DeptCode = DeptCode;
                    }

                    public String getDeptId() {
                        return DeptId;
                    }

                    public void setDeptId(String DeptId) {
                        this.DeptId = DeptId;
                    }

                    public String getDeptName() {
                        return DeptName;
                    }

                    public void setDeptName(String DeptName) {
                        this.DeptName = DeptName;
                    }

                    public int getIsRoom() {
                        return IsRoom;
                    }

                    public void setIsRoom(int IsRoom) {
                        this.IsRoom = IsRoom;
                    }

                    public String getParentDeptId() {
                        return ParentDeptId;
                    }

                    public void setParentDeptId(String ParentDeptId) {
                        this.ParentDeptId = ParentDeptId;
                    }

                    public String getVideoUrl() {
                        return VideoUrl;
                    }

                    public void setVideoUrl(String videoUrl) {
                        VideoUrl = videoUrl;
                    }

                    public List<?> getDepts() {
                        return Depts;
                    }

                    public void setDepts(List<?> Depts) {
                        this.Depts = Depts;
                    }
                }
            }
        }
    }
}
