/*
 * Holds one visit summary: its text, its creation time and up to five photos in fixed slots. It is
 * Serializable, and every field type (Long, Date, String) is serializable too.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 拜访小结。img1..img5 are photo file names or full URLs.
 */
public class JdScheduleRecordDetail implements Serializable {

    /**
     * Fixed at 1. Changing it makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Date createDate;
    private String content;
    /**
     * The slots are independent. An empty one is simply null, and nothing keeps them packed from
     * img1 upward.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public String getImg1() { return img1; }
    public void setImg1(String img1) { this.img1 = img1; }

    public String getImg2() { return img2; }
    public void setImg2(String img2) { this.img2 = img2; }

    public String getImg3() { return img3; }
    public void setImg3(String img3) { this.img3 = img3; }

    public String getImg4() { return img4; }
    public void setImg4(String img4) { this.img4 = img4; }

    public String getImg5() { return img5; }
    public void setImg5(String img5) { this.img5 = img5; }
}
