/*
 * Ranking kinds, each pairing a type name string with a Korean display label; getEntries exposes
 * all constants as Kotlin EnumEntries.
 */
package app.domain.ranking;

import org.jetbrains.annotations.NotNull;

public enum RankingType {
    CATEGORY("CATEGORY", "카테고리별 랭킹"),
    TRENDING("TRENDING", "급상승 랭킹"),
    AGE("AGE", "연령대별 랭킹"),
    SKIN("SKIN", "피부타입별 랭킹"),
    BEST_NEW("BEST_NEW", "베스트 신제품 랭킹"),
    /**
     * Its type name REAL_TIME has an underscore the constant name lacks, so name() and
     * getTypeName() differ here.
     */
    REALTIME("REAL_TIME", "실시간 조회 랭킹"),
    BRAND("BRAND", "브랜드 랭킹"),
    SHOPPING("SHOPPING", "쇼핑 랭킹"),
    DEEP_LINK("DEEP_LINK", "딥 링크 이동");

    private static final kotlin.enums.EnumEntries $ENTRIES;

    private final String typeName;
    private final String typeDescription;

    RankingType(String typeName, String typeDescription) {
        this.typeName = typeName;
        this.typeDescription = typeDescription;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // Built from values() at class load, so entries follow declaration order.
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
