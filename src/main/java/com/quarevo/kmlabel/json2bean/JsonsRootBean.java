/*
 * Top of a parsed label description, made of one Conf with the settings and a list of Job
 * elements, exposed by getters only. Either may be null when not filled.
 */
package com.quarevo.kmlabel.json2bean;

import java.util.List;

/**
 * 标签描述:打印配置与元素列表
 */
public class JsonsRootBean {
    private Conf conf;
    private List<Job> job;

    public Conf getConf() {
        return conf;
    }

    public List<Job> getJob() {
        return job;
    }
}
