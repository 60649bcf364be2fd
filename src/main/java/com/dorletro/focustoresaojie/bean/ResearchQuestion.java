/*
 * Models one survey question together with its answer and image paths. compareTo orders questions
 * by the orders field. equals compares all ten instance fields with null-safe checks, and hashCode
 * combines eight of them. isDelete starts as false, while every other field starts as null.
 */
package com.dorletro.focustoresaojie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description:调研问题
 */
public class ResearchQuestion implements Serializable, Comparable<ResearchQuestion> {
    /**
     * A fixed serialVersionUID keeps earlier serialized questions readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -2403338360855760015L;
    private Long id;
    /**
     * 问题名称
     */
    private String name;
    /**
     * 问题类型
     */
    private Integer type;
    /**
     * 是否必填
     */
    private Boolean isRequire;
    /**
     * 序号
     */
    private Integer orders;
    /**
     * 默认值
     */
    private String defaultValue;
    /**
     * 调研结果
     */
    private String result;
    /**
     * 调研ID
     */
    private Long researchId;
    /**
     * 是否删除
     */
    private Boolean isDelete=false;
    /**
     * 图片路径
     */
    private List<String> imgs;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getIsRequire() {
        return isRequire;
    }

    public void setIsRequire(Boolean isRequire) {
        this.isRequire = isRequire;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Long getResearchId() {
        return researchId;
    }

    public void setResearchId(Long researchId) {
        this.researchId = researchId;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order and quotes the String ones. Null fields print as
        // null, and imgs prints through the list's own toString.
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", isRequire=" + isRequire +
                ", orders=" + orders +
                ", defaultValue='" + defaultValue + '\'' +
                ", result='" + result + '\'' +
                ", researchId=" + researchId +
                ", isDelete=" + isDelete +
                ", imgs=" + imgs +
                '}';
    }
    /**
     * Questions with a null orders value come first, and the rest sort in descending order. For
     * example, orders 1, null and 3 sort as null, 3, 1. A null argument throws
     * NullPointerException when its getOrders is called. Questions with equal orders return 0 even
     * when their other fields differ, so a sorted set or map keyed on this ordering keeps only one
     * of them.
     */
    @Override
    public int compareTo(ResearchQuestion another) {
        // Questions without orders come before the others and equal to each other.
        if (this.getOrders() == null) {
            // Two null orders compare as equal, and a null orders value sorts before any non-null
            // one.
            return another.getOrders() == null ? 0 : -1;
        } else if (another.getOrders() == null) {
            return 1;
        } else {
            if (this.getOrders() < another.getOrders()) {
                // The comparison is inverted on purpose, so a smaller orders value ranks after a
                // larger one. For example, this=1 and another=3 returns 1.
                return 1;
            } else if (this.getOrders() > another.getOrders()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns true at once for the same reference. For other objects, instanceof rejects null and
     * foreign types, and each field pair then counts as equal when both values are null or both
     * are non-null and equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ResearchQuestion) {
            ResearchQuestion another = (ResearchQuestion) obj;
            // imgs is compared with List.equals, which needs the same paths in the same order. A
            // null list and an empty list are not equal.
            return  (((this.id == null && another.id == null)
                            || (this.id != null && another.id != null && this.id.equals(another.id)))
                            && ((this.name == null && another.name == null)
                            || (this.name != null && another.name != null && this.name.equals(another.name)))
                            && ((this.type == null && another.type == null)
                            || (this.type != null && another.type != null && this.type.equals(another.type)))
                            && ((this.isRequire == null && another.isRequire == null)
                            || (this.isRequire != null && another.isRequire != null && this.isRequire.equals(another.isRequire)))
                            && ((this.orders == null && another.orders == null)
                            || (this.orders != null && another.orders != null && this.orders.equals(another.orders)))
                            && ((this.defaultValue == null && another.defaultValue == null)
                            || (this.defaultValue != null && another.defaultValue != null && this.defaultValue.equals(another.defaultValue)))
                            && ((this.result == null && another.result == null)
                            || (this.result != null && another.result != null && this.result.equals(another.result)))
                            && ((this.researchId == null && another.researchId == null)
                            || (this.researchId != null && another.researchId != null && this.researchId.equals(another.researchId)))
                    && ((this.isDelete == null && another.isDelete == null)
                    || (this.isDelete != null && another.isDelete != null && this.isDelete.equals(another.isDelete)))
                            && ((this.imgs == null && another.imgs == null)
                            || (this.imgs != null && another.imgs != null && this.imgs.equals(another.imgs)))
            );
        }
        // Reached for null and for any object that is not a ResearchQuestion.
        return false;
    }

    /**
     * Folds the fields with the 31-multiplier scheme, and a null field adds 0. result and imgs are
     * left out, but equal objects still hash equally because equals checks those fields too. With
     * every field null the value is 31 to the eighth power wrapped to an int, which is
     * -1807454463.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getId() == null ? 0 : this.getId().hashCode());
        result = 31 * result + (this.getName() == null ? 0 : this.getName().hashCode());
        result = 31 * result + (this.getType() == null ? 0 : this.getType().hashCode());
        result = 31 * result + (this.getIsRequire() == null ? 0 : this.getIsRequire().hashCode());
        result = 31 * result + (this.getOrders() == null ? 0 : this.getOrders().hashCode());
        result = 31 * result + (this.getDefaultValue() == null ? 0 : this.getDefaultValue().hashCode());
        // researchId comes directly after defaultValue because result is skipped. Adding result or
        // imgs here would still be consistent with equals.
        result = 31 * result + (this.getResearchId() == null ? 0 : this.getResearchId().hashCode());
        result = 31 * result + (this.getIsDelete() == null ? 0 : this.getIsDelete().hashCode());
        return result;
    }
}
