/*
 * Holds one row of any kind the app stores, told apart by type and grouped by projectId. String
 * fields start as placeholder text and numbers as zero, so a field no constructor sets keeps that
 * placeholder when saved.
 */
package com.zaltavex.haddadpro.db_room;

public class DikrEntity {
    public int id;
    public String type="type";
    public String projectId="adkar_studio";
    public String name="name";
    public String content="content";
    public String json="json";
    public String des="des";

    public String str1="str1";
    public String str2="str2";
    public String str3="str3";

    public  int order=0;
    public  int page=0;
    public  int dur=0;

    /**
     * Both timestamps stay at 100 unless the five-argument constructor sets them.
     */
    public long created = 100;
    public long updated = 100;

    public long long1 = 0;
    public int long2 = 0;
    public int long3 = 0;

    public boolean important = false;
    public boolean favorite = false;
    public boolean approved = false;

    public boolean isPublic = false;
    public boolean boolean1 = false;
    public boolean boolean2 = false;
    public boolean boolean3 = false;

    public String getName() {
        return name;
    }

    /**
     * Only name is set here; type stays "type" and projectId keeps its default.
     */
    public DikrEntity(String name){
        this.name = name;
    }

    public DikrEntity(String type, String projectId,  String name,  long created, long updated) {
        this.type = type;
        this.projectId = projectId;
        this.name = name;
        this.created = created;
        this.updated = updated;
    }

    /**
     * Leaves name as the placeholder "name" and created and updated at 100.
     */
    public DikrEntity(String type, String projectId,  String content,String json) {
        this.type = type;
        this.projectId = projectId;
        this.content = content;
        this.json = json;
    }
}
