/*
 * Stores one loyalty operation as a flat record: a bonus amount, an operation string, a date
 * string, a title and an order id. It has no nested objects or collections, so mapFromApi and
 * mapToEntity are plain one-to-one copies between OperationData, the stored record and a yj a_2.
 * Nothing is parsed, checked or normalised on the way through; each value keeps the form it
 * arrived in.
 */
package ru.telnelio.wine.service.repository.entities.database.loyalty;

import io.realm.e0_2;
import io.realm.internal.n_2;
import io.realm.u3_2;

import ru.telnelio.wine.service.api.responses.operations.OperationData;

import yj.a_2;

public class OperationDB extends e0_2 implements u3_2 {

    /**
     * The bonuses field is a primitive int, so a stored record always has a number here; a record
     * that was never set reads 0.
     */
    public int bonuses;
    public String operation;
    /**
     * The date is kept as the raw string from the response and is not parsed, so its format is
     * whatever the API sent.
     */
    public String date;
    public String title;
    public String orderId;

    public OperationDB() {
        // Realm proxies need their object context set up on creation
        if (this instanceof n_2) {
            ((n_2) this).b();
        }
    }

    /**
     * Returns null for null input; otherwise every field is copied, and null strings stay null.
     */
    public static OperationDB mapFromApi(OperationData operationData) {
        if (operationData == null)
            return null;

        OperationDB operationDB = new OperationDB();
        operationDB.realmSet$title(operationData.title);
        operationDB.realmSet$bonuses(operationData.bonuses);
        operationDB.realmSet$operation(operationData.operation);
        operationDB.realmSet$date(operationData.date);
        operationDB.realmSet$orderId(operationData.orderId);
        return operationDB;
    }

    /**
     * The output positions are fixed by this method: title goes to a, bonuses to b, operation to
     * c, date to d and orderId to e.
     */
    public a_2 mapToEntity() {
        a_2 operation = new a_2();
        operation.a = realmGet$title();
        operation.b = realmGet$bonuses();
        operation.c = realmGet$operation();
        operation.d = realmGet$date();
        operation.e = realmGet$orderId();
        return operation;
    }

    @Override
    public int realmGet$bonuses() {
        return bonuses;
    }

    @Override
    public void realmSet$bonuses(int bonuses) {
        this.bonuses = bonuses;
    }

    @Override
    public String realmGet$operation() {
        return operation;
    }

    @Override
    public void realmSet$operation(String operation) {
        this.operation = operation;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$orderId() {
        return orderId;
    }

    @Override
    public void realmSet$orderId(String orderId) {
        this.orderId = orderId;
    }
}
