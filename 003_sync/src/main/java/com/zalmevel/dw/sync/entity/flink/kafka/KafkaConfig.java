/*
 * Plain Lombok data holder for Kafka connection, topic and start/stop settings.
 */
package com.zalmevel.dw.sync.entity.flink.kafka;

import lombok.Data;

import java.util.List;

@Data
public class KafkaConfig {
    private boolean startKafka;
    private String startKafkaKey;
    private boolean stopKafka;
    private String stopKafkaKey;
    private String kafkaServer;
    private String kafkaPort;
    private String kafkaTopic;
    /**
     * Defaults to 10 partitions when no value is set.
     */
    private int kafkaPartitionCount = 10;
    private String groupId;
    private List<String> topics;
}
