/*
 * Maps ClientStatus values to and from integer codes for greenDAO storage; reading a value scans
 * all constants for one whose code matches.
 */
package com.cb.pay.db;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ClientStatusConvert implements PropertyConverter<ClientStatus, Integer> {

    @Override
    public ClientStatus convertToEntityProperty(Integer databaseValue) {
        ClientStatus arrays[] = ClientStatus.values();
        for (ClientStatus status : arrays) {
            if (status.getCode() == databaseValue) {
                return status;
            }
        }
        // Any stored code with no matching constant reads back as PAYFAIL.
        return ClientStatus.PAYFAIL;
    }

    @Override
    public Integer convertToDatabaseValue(ClientStatus entityProperty) {
        return entityProperty.getCode();
    }
}
