/*
 * Adds a nested source record to the fields of DubbingEntityRes. SourceBean holds its own id,
 * name, video and cover paths, language, and a list of RoleBean entries. ProductAndLiveEntityRes
 * reuses SourceBean and SucaiDetailRes extends it, so a field added to it appears in all three
 * classes. None of these classes checks or derives any value; they only store what is set.
 */
package com.sollevia.app.longdatv.http.res;

import java.util.List;

/**
 * A dubbing work: the DubbingEntityRes fields plus the material it was dubbed from.
 */
public class PeiyinDetailRes extends DubbingEntityRes {
    /**
     * Null until set, so callers of getSource() must handle a missing source.
     */
    private SourceBean source;

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    /**
     * Static nested, so it can be created and subclassed without a PeiyinDetailRes instance, as
     * SucaiDetailRes does.
     */
    public static class SourceBean {
        private int id;
        private String name;
        private String vod_path;
        private String cover_path;
        private String language;
        /**
         * The getter returns this same list object rather than a copy, so changes a caller makes
         * show here. It is null until set.
         */
        private List<RoleBean> role;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVod_path() {
            return vod_path;
        }

        public void setVod_path(String vod_path) {
            this.vod_path = vod_path;
        }

        public String getCover_path() {
            return cover_path;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public List<RoleBean> getRole() {
            return role;
        }

        public void setRole(List<RoleBean> role) {
            this.role = role;
        }

        /**
         * One role entry holding its own id, a uid, a name, an int sex and an int create_time,
         * each stored as given.
         */
        public static class RoleBean {
            private int id;
            private int uid;
            private String name;
            private int sex;
            /**
             * An int, unlike the long create_time in VideoLiveEntityRes, so any value beyond the
             * int range cannot be held here.
             */
            private int create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }
        }
    }
}
