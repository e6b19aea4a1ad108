package com.bradevik.biz_credential.bean;

/**
 * A certificate template the user created and published; nothing of it is read yet.
 */
public class PublishedTemplateBean {
}
