/*
 * Plain holder for one channel's string fields, filled by setters and read through matching
 * getters; every field starts null, and no value is checked or converted.
 */
package com.valsatec.channel.bean;

public class ChannelBean {
    /**
     * fid, id and layer are kept as strings, so any numeric comparison needs parsing first.
     */
    private String fid;
    private String id;
    private String image;
    private String layer;
    private String name;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
