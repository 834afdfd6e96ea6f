/*
 * A read-only Gson target for one player record, with fields filled from JSON keys of the same
 * names and no setters. The competition, branch and type each come as an id with its name. The
 * player's details follow, then the address as code-and-name pairs for province, city and area,
 * then the instructor, then the payment state and amount.
 */
package com.daldelin.isabel.isabel.bean;

/**
 * A stored player (registration) record, as getPlayerInfoByAccountId returns it. payStatus
 * 1 = not paid, 2 = paid.
 */
public class InfoDetailBean {
    /**
     * The record's numeric id, separate from registrationNumber, which is kept as a string.
     */
    private long id;
    private String registrationNumber;
    /**
     * Each of these ids is stored next to the matching name, so a screen can show the name without
     * looking it up.
     */
    private long competitionId;
    private String competitionName;
    private long competitionBranchId;
    private String competitionBranchName;
    private long competitionTypeId;
    private String competitionTypeName;
    private String playerPictureUrl;
    private String playerName;
    private int playerSex;
    private String playerPhone;
    private String playerIdCard;
    private String playerBirthday;
    /**
     * The address codes are ints here, while AddressProviceBean keeps its ids as longs and gives
     * them out as strings.
     */
    private int playerProvinceCode;
    private String playerProvinceName;
    private int playerCityCode;
    private String playerCityName;
    private int playerAreaCode;
    private String playerAreaName;
    private String playerAddress;
    private String playerEntries;
    private String instructorName;
    private String instructorPhone;
    private String selectionUnit;
    /**
     * A payStatus missing from the JSON reads 0, which is neither of the two values described
     * above.
     */
    private int payStatus;
    /**
     * A double; a missing amount reads 0.0.
     */
    private double competitionMoney;

    public long getId() {
        return id;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public long getCompetitionId() {
        return competitionId;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public long getCompetitionBranchId() {
        return competitionBranchId;
    }

    public String getCompetitionBranchName() {
        return competitionBranchName;
    }

    public long getCompetitionTypeId() {
        return competitionTypeId;
    }

    public String getCompetitionTypeName() {
        return competitionTypeName;
    }

    public String getPlayerPictureUrl() {
        return playerPictureUrl;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getPlayerSex() {
        return playerSex;
    }

    public String getPlayerPhone() {
        return playerPhone;
    }

    public String getPlayerIdCard() {
        return playerIdCard;
    }

    public String getPlayerBirthday() {
        return playerBirthday;
    }

    public int getPlayerProvinceCode() {
        return playerProvinceCode;
    }

    public String getPlayerProvinceName() {
        return playerProvinceName;
    }

    public int getPlayerCityCode() {
        return playerCityCode;
    }

    public String getPlayerCityName() {
        return playerCityName;
    }

    public int getPlayerAreaCode() {
        return playerAreaCode;
    }

    public String getPlayerAreaName() {
        return playerAreaName;
    }

    public String getPlayerAddress() {
        return playerAddress;
    }

    public String getPlayerEntries() {
        return playerEntries;
    }

    public String getInstructorName() {
        return instructorName;
    }

    public String getInstructorPhone() {
        return instructorPhone;
    }

    public String getSelectionUnit() {
        return selectionUnit;
    }

    public int getPayStatus() {
        // Compare against 1 or 2 rather than testing for non-zero, since 0 can appear when the key
        // is absent.
        return payStatus;
    }

    public double getCompetitionMoney() {
        return competitionMoney;
    }
}
