/*
 * Holds a voice entry's header fields and a list of BooksnBean items, each with its own audio url,
 * counters and play state. name, logo and collection also appear in VoiceListEntitiyRes, but the
 * two classes are unrelated. Every value is stored as set without checks. The list is returned as
 * the stored object and is null until assigned.
 */
package com.sollevia.app.longdatv.http.res;

import java.util.List;

public class VoiceDetailEntityRes {
    private int collection;
    private String name;
    private String content;
    private String logo;
    private List<BooksnBean> booksn;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<BooksnBean> getBooksn() {
        return booksn;
    }

    public void setBooksn(List<BooksnBean> booksn) {
        this.booksn = booksn;
    }

    /**
     * Static nested, so items can be built without an outer instance.
     */
    public static class BooksnBean {
        private int id;
        private String title;
        private String details;
        private String cover_path;
        /**
         * A String; nothing here checks that it is a valid url, and it is null until set.
         */
        private String mp3_url;
        private int is_vip;
        /**
         * An int whose unit this class does not fix.
         */
        private int time_len;
        private int hits;
        /**
         * A long, unlike the int create_time in PeiyinDetailRes.SourceBean.RoleBean.
         */
        private long createtime;
        /**
         * Reads 0 until set, and like every field here it can be changed through its setter after
         * the object has been filled.
         */
        private int playstate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getCover_path() {
            return cover_path;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        public String getMp3_url() {
            return mp3_url;
        }

        public void setMp3_url(String mp3_url) {
            this.mp3_url = mp3_url;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getTime_len() {
            return time_len;
        }

        public void setTime_len(int time_len) {
            this.time_len = time_len;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getPlaystate() {
            return playstate;
        }

        public void setPlaystate(int playstate) {
            this.playstate = playstate;
        }
    }
}
