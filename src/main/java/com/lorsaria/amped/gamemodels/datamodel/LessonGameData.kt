/*
 * Holds one lesson's parsed chart: nullable lists of notes, chords, events, intervals and meta
 * texts, plus preset, guitar type, genre, raw text and tuning. Lazy properties build derived views
 * on first access and keep them afterwards. sortedItems merges notes and chords, sorts them and
 * stamps each with its position as correctOrder; noteList, chordList, multiNotesList and the
 * counts filter that list, and timeline merges it with the other timed items. writeToParcel and
 * LessonGameDataCreator share one field order, where each nullable list is written as a presence
 * flag, then a count, then its items.
 */
package com.lorsaria.amped.gamemodels.datamodel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import rhythm.notes.ChartNote
import chart.MultinoteData
import chart.NoteSorter
import rhythm.notes.GuitarType
import rhythm.notes.Note2
import rhythm.notes.TechniqueNote
import rhythm.notes.ToneType

/**
 * This class represents the data model for a lesson
 */
@SuppressLint("ParcelCreator")
class LessonGameData(
    // region Properties
    val version: String,
    val name: String,
    val songId: String,
    val notes: MutableList<Note>?,
    val chords: MutableList<Chord>?,
    val events: MutableList<Event>?,
    val defaultPreset :ToneType,
    val guitarType : GuitarType,
    val genre: String,
    val raw : String,
    val intervals : MutableList<Interval>?,
    val metaTexts : MutableList<MetaText>?,
    val tuning : String,
    // endregion
) : Parcelable {

    /**
     * tag is not written to the parcel, so an instance rebuilt by LessonGameDataCreator always
     * starts with an empty tag.
     */
    var tag : String = "";

    /** The downloaded backing track, which the loader keeps as the tag. */
    val backingTrackPath: String get() = tag

    // region Properties
    val usedFingers: Set<Int> by lazy {
        // Each distinct finger number from every chord's fingers and every note's finger is stored
        // once, so two chords that both use finger 1 add it a single time; a null list adds
        // nothing. Because the value is lazy, later changes to the lists do not show up.
        val allFingers = mutableSetOf<Int>()

        chords?.forEach { chord ->
            chord.getFingers().forEach { finger ->
                allFingers.add(finger.finger)
            }
        }
        notes?.forEach { note ->
            allFingers.add(note.finger.finger)
        }
        allFingers
    }

    val sortedItems: ArrayList<TechniqueNote> by lazy{
        // Both notes and chords are added as TechniqueNote, so the sort below orders them together
        // in one list.
        val items : ArrayList<TechniqueNote> = ArrayList();

        if (notes != null){
            items.addAll(notes);
        }
        if (chords != null){
            items.addAll(chords);
        }

        // Only lists with two or more items are sorted. After sorting, every item's correctOrder
        // is set to its index, so the third item gets 2; this changes the same Note and Chord
        // objects that the notes and chords lists hold.
        if (items.size > 1){
            items.sortWith(NoteSorter(0));
        }

        //correct order before add events
        items.forEachIndexed { index, item ->
            item.correctOrder = index;
        }

        items;
    }

    val noteList :ArrayList<Note> by lazy {
        // Filtering sortedItems, not notes, keeps the sorted order, and it also forces sortedItems
        // to be built first.
        sortedItems
            .filterIsInstanceTo(ArrayList<Note>());
    }

    val noteCount : Int by lazy {
        // The counts come from the lazy lists, so the first read of a count builds the filtered
        // list as well.
        noteList.size;
    }

    val chordList :ArrayList<Chord> by lazy {
        sortedItems.filterIsInstanceTo(ArrayList<Chord>())
    }

    val chordCount : Int by lazy {
        chordList.size;
    }

    val multiNotesList : ArrayList<MultinoteData> by lazy {
        // This keeps only the sorted notes and chords that are MultinoteData, in sorted order.
        sortedItems.filterIsInstanceTo(ArrayList<MultinoteData>())
    }

    /**
     * The timeline combines meta texts, intervals, events and sortedItems. correctOrder was set
     * before these are mixed in, so it gives positions among notes and chords only, not positions
     * in this list.
     */
    val timeline: ArrayList<Note2> by lazy {
        val items : ArrayList<Note2> = ArrayList();

        if (metaTexts != null){
            items.addAll(metaTexts);
        }

        if (intervals != null){
            items.addAll(intervals);
        }

        if (events != null){
            items.addAll(events);
        }

        items.addAll(sortedItems);

        if (items.size > 1){
            // The combined list is sorted again with ChartNote as the comparator, so items from
            // all five sources interleave.
            items.sortWith(NoteSorter(0));
        }

        items;
    }
    // endregion

    // region Methods
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The layout is three strings, then notes, chords and events (each as an int flag, 0 for null
     * or 1 followed by a count and the items), then preset and guitar type names, genre and raw,
     * then intervals and metaTexts in the same flag form, and tuning last.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version);
        out.writeString(name);
        out.writeString(songId);

        if (notes == null){
            out.writeInt(0);
        } else{
            out.writeInt(1);
            out.writeInt(notes.count());
            notes.forEach{
                // Notes, events, intervals and meta texts write their fields inline with no class
                // name, and the reader rebuilds them through their own CREATOR.
                it.writeToParcel(out, flags);
            }
        }
        if (chords == null){
            out.writeInt(0);
        } else{
            out.writeInt(1);
            out.writeInt(chords.count());
            chords.forEach{
                // Chords go through writeParcelable, which writes the class name before the data,
                // so the reader must use readParcelable for chords rather than a CREATOR.
                out.writeParcelable(it, flags);
            }
        }
        if (events == null){
            out.writeInt(0);
        } else{
            out.writeInt(1);
            out.writeInt(events.count());
            events.forEach{
                it.writeToParcel(out, flags);
            }
        }

        // Enums are stored by name; on read, valueOf throws IllegalArgumentException if that name
        // is missing from the enum.
        out.writeString(defaultPreset.name);
        out.writeString(guitarType.name);
        out.writeString(genre);
        out.writeString(raw);
        if (intervals == null){
            out.writeInt(0);
        } else{
            out.writeInt(1);
            out.writeInt(intervals.count());
            intervals.forEach{
                it.writeToParcel(out, flags);
            }
        }
        if (metaTexts == null){
            out.writeInt(0);
        } else{
            out.writeInt(1);
            out.writeInt(metaTexts.count());
            metaTexts.forEach{
                it.writeToParcel(out, flags);
            }
        }

        // tuning is the last field, so a new field has to be added at the same point in both this
        // method and createFromParcel.
        out.writeString(tuning);
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LessonGameData> = LessonGameDataCreator()
    }

    class LessonGameDataCreator :Parcelable.Creator<LessonGameData>{
        override fun createFromParcel(parcel: Parcel): LessonGameData? {
            val version = parcel.readString();
            val name = parcel.readString();
            val songId = parcel.readString();
            // Null and empty stay distinct: a flag of 0 gives null, and a flag of 1 with a count
            // of 0 gives an empty list.
            val notes = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt();
                val my = ArrayList<Note>(count);
                for (i in 0 until count){
                    my.add(Note.CREATOR.createFromParcel(parcel));
                }
                my
            }
            val chords = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt();
                val my = ArrayList<Chord>(count);
                for (i in 0 until count){
                    // LessonGameData's class loader resolves the Chord class name that
                    // writeParcelable wrote.
                    my.add(parcel.readParcelable<Chord>(LessonGameData::class.java.classLoader)!!);
                }
                my
            }

            val events = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt();
                val my = ArrayList<Event>(count);
                for (i in 0 until count){
                    my.add(Event.CREATOR.createFromParcel(parcel)!!);
                }
                my
            }
            val defaultPreset = ToneType.valueOf(parcel.readString()!!);
            val guitarType = GuitarType.valueOf(parcel.readString()!!);
            val genre = parcel.readString();
            val raw = parcel.readString();
            val intervals = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt();
                val my = ArrayList<Interval>(count);
                for (i in 0 until count){
                    my.add(Interval.CREATOR.createFromParcel(parcel));
                }
                my
            }
            val metaTexts = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt();
                val my = ArrayList<MetaText>(count);
                for (i in 0 until count){
                    my.add(MetaText.CREATOR.createFromParcel(parcel));
                }
                my
            }
            val tuning = parcel.readString();

            // The non-null constructor parameters take the read strings with !!, so a string that
            // reads back null throws NullPointerException here.
            return LessonGameData(version!!, name!!, songId!!, notes, chords, events, defaultPreset, guitarType, genre!!, raw!!, intervals, metaTexts, tuning!!);
        }

        override fun newArray(size: Int): Array<LessonGameData?> {
            return arrayOfNulls(size);
        }
    }
    // endregion
}
