/*
 * Holds one survey: its id, name and status code.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 调研。status 0 未完成。
 */
public class Research {

    private Long id;
    private String name;
    /**
     * An Integer, so a missing status is null, which matches neither 0 nor any other code; compare
     * it by value.
     */
    private Integer status;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
}
