package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * 专家排班应答"date_array"里的一项
 */
public class ExpertSchedulingParseModel implements Serializable {
}
