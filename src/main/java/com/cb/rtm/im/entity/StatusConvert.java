/*
 * Stores Status as its integer code for greenDAO and maps a stored code back by scanning all
 * constants.
 */
package com.cb.rtm.im.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StatusConvert implements PropertyConverter<Status, Integer> {
    @Override
    public Status convertToEntityProperty(Integer databaseValue) {
        Status arrays[] = Status.values();
        for (Status status : arrays) {
            if (status.getValue() == databaseValue) {
                return status;
            }
        }
        // Unknown codes read back as FAIL.
        return Status.FAIL;
    }

    @Override
    public Integer convertToDatabaseValue(Status entityProperty) {
        // A null status is saved as FAIL's code, 1.
        if(entityProperty == null) {
            entityProperty = Status.FAIL;
        }
        return entityProperty.getValue();
    }

}
