/*
 * Groups a topic_id, a topic_num, a name and a String in topic_rel_vod as a mutable bean with
 * plain getters and setters. No method ties topic_num to the contents of topic_rel_vod, so keeping
 * the two consistent is up to whoever sets them.
 */
package com.sollevia.app.longdatv.http.res;

public class SpecialTopiceEntityRes {
    private int topic_id;
    private int topic_num;
    private String topic_rel_vod;
    private String name;

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getTopic_num() {
        return topic_num;
    }

    public void setTopic_num(int topic_num) {
        this.topic_num = topic_num;
    }

    public String getTopic_rel_vod() {
        return topic_rel_vod;
    }

    public void setTopic_rel_vod(String topic_rel_vod) {
        this.topic_rel_vod = topic_rel_vod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
