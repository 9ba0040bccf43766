/*
 * Persists the main screen's block list in Realm by splitting the server's mixed list into two
 * typed RealmLists. Entries of type "block" become MainBlockSetDB, with their JSON data parsed by
 * Gson. Every other type becomes MainBlockSectionDB, with its data kept as JSON text. One running
 * counter numbers entries across both lists, so mapToEntity can merge them and sort by that number
 * to restore the server order. For example, types [banner, block, news] get sort 0, 1 and 2. The
 * sections hold banner and news, and the sets hold block. The merged list [banner, news, block]
 * then sorts back to [banner, block, news].
 */
package ru.telnelio.wine.service.repository.entities.database.main;

import com.google.gson.Gson;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.i4_2;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import blocksapi.ApiMainBlock;
import blocksapi.ApiMainBlockSection;
import blocksapi.ApiMainBlockSet;
import blocksapi.ApiMainBlockSetValue;

import blocks.MainBlock;

public class MainBlocksListDB extends RealmObject implements i4_2 {

    public RealmList<MainBlockSectionDB> blockSection;
    public RealmList<MainBlockSetDB> blockSet;

    public MainBlocksListDB() {
        // Lets Realm's generated proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for a null list. Otherwise both RealmLists are always initialized, which
     * mapToEntity relies on when it iterates them.
     */
    public static MainBlocksListDB mapFromApi(List<ApiMainBlock> blocks, Gson gson) {

        if (blocks == null) {
            return null;
        }

        MainBlocksListDB db = new MainBlocksListDB();

        db.blockSection = new RealmList<>();
        db.blockSet = new RealmList<>();

        int sort = 0;
        for (ApiMainBlock block : blocks) {

            // A string switch, so block.type must be non-null. Only the exact value "block" takes
            // the first branch.
            switch (block.type) {
                case "block":
                    ApiMainBlockSet mainBlockSet = new ApiMainBlockSet();

                    mainBlockSet.type = block.type;
                    mainBlockSet.request = block.request;
                    // The post-increment hands out 0, 1, 2 and so on in list order, with one
                    // counter shared by both branches.
                    mainBlockSet.sort = sort++;

                    // block.data must be a non-null JsonElement. A JSON null leaves the value
                    // unset, and MainBlockSetDB then maps it as absent.
                    if (!block.data.isJsonNull()) {
                        mainBlockSet.value = gson.fromJson(block.data, ApiMainBlockSetValue.class);
                    }

                    db.blockSet.add(MainBlockSetDB.mapFromApi(mainBlockSet));
                    break;
                default:
                    ApiMainBlockSection mainBlockSection = new ApiMainBlockSection();

                    mainBlockSection.type = block.type;
                    mainBlockSection.request = block.request;
                    mainBlockSection.sort = sort++;

                    if (!block.data.isJsonNull()) {
                        // The section keeps the raw JSON text of its data, so the entity layer
                        // parses it later.
                        mainBlockSection.value = block.data.toString();
                    }

                    db.blockSection.add(MainBlockSectionDB.mapFromApi(mainBlockSection));
                    break;
            }
        }

        return db;
    }

    public List<MainBlock> mapToEntity() {

        List<MainBlock> blocks = new ArrayList<>();
        // Sections are added first, then sets, so before sorting the list is grouped by kind
        // rather than in server order.
        for (MainBlockSectionDB main_block_section : (RealmList<MainBlockSectionDB>) realmGet$blockSection()) {
            blocks.add(main_block_section.mapToEntity());
        }
        for (MainBlockSetDB main_block_set : (RealmList<MainBlockSetDB>) realmGet$blockSet()) {
            blocks.add(main_block_set.mapToEntity());
        }

        // Sorts ascending by the shared sort counter, which puts the entries back in the order
        // they arrived from the server.
        Collections.sort(blocks, (item1, item2) -> item1.sort-item2.sort);
        return blocks;
    }

    @Override
    public RealmList realmGet$blockSection() {
        return blockSection;
    }

    @Override
    public RealmList realmGet$blockSet() {
        return blockSet;
    }

    @Override
    public void realmSet$blockSection(RealmList x) {
        this.blockSection = x;
    }

    @Override
    public void realmSet$blockSet(RealmList x) {
        this.blockSet = x;
    }
}
