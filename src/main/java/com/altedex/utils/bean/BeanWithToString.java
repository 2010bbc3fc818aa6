/*
 * Gives subclasses a multi-line toString built by reflection.
 */
package com.altedex.utils.bean;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 提供基于反射的toString实现的Bean基类
 */
public  abstract class  BeanWithToString{
    /**
     * 以多行格式输出所有字段
     *
     * @return 字段内容字符串
     */
    public String toString(){
        // Reads the fields of the runtime class, so subclass fields appear.
        return  ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
}
