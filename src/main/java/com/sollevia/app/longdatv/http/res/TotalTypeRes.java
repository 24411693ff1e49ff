/*
 * Each topic nests its own list of VideoBean, so the data has two levels: topics, then each
 * topic's videos. Every getter returns the stored list itself, and every list is null until set,
 * so callers must check before iterating.
 */
package com.sollevia.app.longdatv.http.res;

import java.util.List;

/**
 * Reply of home/data: banners, categories and topics with their videos.
 */
public class TotalTypeRes {
    private List<BannerEntityRes> advert;
    private List<CategoryEntityRes> type;
    private List<TopicBean> topic;

    public List<BannerEntityRes> getAdvert() {
        return advert;
    }

    public void setAdvert(List<BannerEntityRes> advert) {
        this.advert = advert;
    }

    public List<CategoryEntityRes> getType() {
        return type;
    }

    public void setType(List<CategoryEntityRes> type) {
        this.type = type;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public void setTopic(List<TopicBean> topic) {
        this.topic = topic;
    }

    /**
     * Takes the fields of SpecialTopiceEntityRes and adds the topic's own video list.
     */
    public static class TopicBean extends SpecialTopiceEntityRes {
        private List<VideoBean> video;

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }
    }

    /**
     * Builds on ProductAndLiveEntityRes2, as ProductAndLiveEntityRes does, but adds the ints
     * is_num and is_vip instead of source and vod_status.
     */
    public static class VideoBean extends ProductAndLiveEntityRes2 {
        private int is_num;
        private int is_vip;

        public int getIs_num() {
            return is_num;
        }

        public void setIs_num(int is_num) {
            this.is_num = is_num;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
