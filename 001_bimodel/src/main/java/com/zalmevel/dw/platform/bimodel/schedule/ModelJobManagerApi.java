/*
 * Spring service that holds the job manager API domain, injected from the dw.job.manage.api.domain
 * property, and a logger; it defines no methods.
 */
package com.zalmevel.dw.platform.bimodel.schedule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ModelJobManagerApi {

    @Value("${dw.job.manage.api.domain}")
    private String domain;
    private static final Logger logger = LoggerFactory.getLogger(ModelJobManagerApi.class);

}
