/*
 * Holds a fixed, ordered vocabulary of 480 English words and hands it out in slices of 15, one
 * slice per game level. On its first call getWords builds the full list through getList and keeps
 * it in the static words field. Each call then copies the requested slice into a fresh list for
 * the caller. The position of each word in getList therefore decides its level, so inserting or
 * removing an entry shifts every later level. The 480 entries give exactly 32 levels, numbered 1
 * to 32.
 */
package com.garsaren.englishgame;

import java.util.ArrayList;
import java.util.List;

public class ListWords {

    /**
     * Cache of the full vocabulary. It is null until the first getWords call fills it from
     * getList, and later calls read the same list instead of rebuilding it.
     */
    static List<String> words;

    // returns the 15 words of the given level (levels start at 1)
    public static List<String> getWords(int level) {

        // The isEmpty check also rebuilds the cache if it has been cleared, so the slice below is
        // never read from an empty list.
        if (words == null || words.isEmpty()) {
            words = getList();
        }
        // A fresh list is returned each time, so callers may shuffle or remove from it without
        // changing the cached vocabulary.
        List<String> list = new ArrayList<>();
        // p is the exclusive end index: for level 3, p is 45 and indices 30 to 44 are copied, from
        // yellow to sun.
        int p = level * 15;

        // Valid levels are 1 to 32, covering indices 0 to 479. Any other level reads outside the
        // list and words.get throws IndexOutOfBoundsException: for level 33, p is 495 and the
        // first read is index 480, and level 0 starts at index -15.
        for (int i = p - 15; i < p; i++)
            list.add(words.get(i));

        return list;
    }

    /**
     * Order defines levels: entry i belongs to level i / 15 + 1, so entries 0 to 14 are level 1
     * and 465 to 479 are level 32. The blank lines between groups of add calls are not level
     * boundaries, since the groups hold from 23 to 78 words.
     */
    private static List<String> getList() {
        List<String> list = new ArrayList<>();

        // Index 0, first word of level 1, which ends at blue (index 14).
        list.add("dog");
        list.add("cat");
        list.add("boy");
        list.add("girl");
        list.add("book");
        list.add("ball");
        list.add("table");
        list.add("car");
        list.add("one");
        list.add("two");
        list.add("three");
        list.add("four");
        list.add("five");
        list.add("red");
        list.add("blue");
        // Index 15 starts level 2, which runs to black.
        list.add("pig");
        list.add("chicken");
        list.add("lion");
        list.add("kids");
        list.add("house");
        list.add("pen");
        list.add("pencil");
        list.add("television");
        list.add("notebook");
        list.add("six");
        list.add("seven");
        list.add("eight");
        list.add("nine");
        list.add("ten");
        list.add("black");
        // Index 30 starts level 3, ending at sun.
        list.add("yellow");
        list.add("white");
        list.add("green");
        list.add("apple");
        list.add("banana");
        list.add("orange");
        list.add("fish");
        list.add("man");
        list.add("baby");
        list.add("mouse");
        list.add("tree");
        list.add("water");
        list.add("milk");
        list.add("windows");
        list.add("sun");
        // Index 45 starts level 4, ending at egg.
        list.add("mother");
        list.add("father");
        list.add("woman");
        list.add("men");
        list.add("balloon");
        list.add("ice cream");
        list.add("t-shirt");
        list.add("dress");
        list.add("twenty");
        list.add("thirty");
        list.add("fourteen");
        list.add("fifty");
        list.add("monkey");
        list.add("horse");
        list.add("egg");
        // Index 60 starts level 5, ending at juice.
        list.add("hat");
        list.add("snake");
        list.add("skirts");
        list.add("boots");
        list.add("glasses");
        list.add("ring");
        list.add("bee");
        list.add("shoes");
        list.add("bread");
        list.add("cheese");
        list.add("kitchen");
        list.add("eyes");
        list.add("hand");
        list.add("bus");
        list.add("juice");
        // Index 75 starts level 6, ending at eighteen; it carries on past the blank line below.
        list.add("grey");
        list.add("bathroom");
        list.add("lemon");

        // Index 78, the fourth word of level 6, so this group does not begin a level.
        list.add("nineteen");
        list.add("coffee");
        list.add("soda");
        list.add("cow");
        list.add("zebra");
        list.add("bear");
        list.add("women");
        list.add("forty");
        list.add("seventy");
        list.add("ninety");
        list.add("sixteen");
        list.add("eighteen");
        // Index 90 starts level 7, ending at flower.
        list.add("brown");
        list.add("gold");
        list.add("printer");
        list.add("winter");
        list.add("purple");
        list.add("pants");
        list.add("coat");
        list.add("wine");
        list.add("tea");
        list.add("watch");
        list.add("wallet");
        list.add("living room");
        list.add("bedroom");
        list.add("elephant");
        list.add("bird");
        // Index 105 starts level 8; its last word, bikini at index 119, opens the next group.
        list.add("flower");
        list.add("fall");
        list.add("tie");
        list.add("jacket");
        list.add("beer");
        list.add("socks");
        list.add("wall");
        list.add("floor");
        list.add("door");
        list.add("duck");
        list.add("shark");
        list.add("bed");
        list.add("driver");
        list.add("fridge");

        list.add("bikini");
        // Index 120 starts level 9, ending at cookies.
        list.add("hot chocolate");
        list.add("blouse");
        list.add("butter");
        list.add("gloves");
        list.add("library");
        list.add("bat");
        list.add("turtle");
        list.add("rain");
        list.add("knife");
        list.add("plate");
        list.add("stove");
        list.add("spider");
        list.add("pancake");
        list.add("airplane");
        list.add("cookies");
        // Index 135 starts level 10, ending at soccer.
        list.add("lemonade");
        list.add("milkshake");
        list.add("belt");
        list.add("dining room");
        list.add("frog");
        list.add("dolphin");
        list.add("spoon");
        list.add("pot");
        list.add("beans");
        list.add("peanut butter");
        list.add("snow");
        list.add("rice");
        list.add("soup");
        list.add("baseball");
        list.add("soccer");
        // Index 150 starts level 11, ending at mask in the next group.
        list.add("suit");
        list.add("sweater");
        list.add("purse");
        list.add("heart");
        list.add("rabbit");
        list.add("whale");
        list.add("fork");
        list.add("lamp");
        list.add("french fries");
        list.add("boxing");
        list.add("pilot");

        // Index 161, the twelfth word of level 11.
        list.add("policeman");
        list.add("sea");
        list.add("moon");
        list.add("mask");
        // Index 165 starts level 12, ending at giraffe.
        list.add("teeth");
        list.add("laundry room");
        list.add("owl");
        list.add("backpack");
        list.add("painting");
        list.add("butterfly");
        list.add("pepper");
        list.add("running");
        list.add("waiter");
        list.add("desert");
        list.add("island");
        list.add("crocodile");
        list.add("mouth");
        list.add("cloud");
        list.add("giraffe");
        // Index 180 starts level 13; its last word, circus, opens the next group.
        list.add("briefcase");
        list.add("bracelet");
        list.add("coins");
        list.add("keyboard");
        list.add("barbecue");
        list.add("chess");
        list.add("closet");
        list.add("rainbow");
        list.add("singer");
        list.add("leaf");
        list.add("building");
        list.add("ear");
        list.add("legs");
        list.add("train");

        list.add("circus");
        // Index 195 starts level 14, ending at bra.
        list.add("gym");
        list.add("scarf");
        list.add("balcony");
        list.add("beetle");
        list.add("donkey");
        list.add("ham");
        list.add("tiger");
        list.add("gardener");
        list.add("firefighter");
        list.add("jello");
        list.add("crab");
        list.add("peanut");
        list.add("grape");
        list.add("bicycle");
        list.add("bra");
        // Index 210 starts level 15, ending at stapler.
        list.add("peach");
        list.add("earrings");
        list.add("roof");
        list.add("parrot");
        list.add("towel");
        list.add("sausage");
        list.add("stool");
        list.add("neck");
        list.add("shoulder");
        list.add("pear");
        list.add("coconut");
        list.add("onion");
        list.add("carrot");
        list.add("potato");
        list.add("stapler");
        // Index 225 starts level 16, ending at garlic in the next group.
        list.add("sandals");
        list.add("ceiling");
        list.add("fence");
        list.add("blanket");
        list.add("mattress");
        list.add("eraser");
        list.add("cycling");
        list.add("scissors");

        list.add("elbow");
        list.add("watermelon");
        list.add("strawberry");
        list.add("ginger");
        list.add("tomato");
        list.add("steak");
        list.add("garlic");
        // Index 240 starts level 17, ending at subway.
        list.add("pillow");
        list.add("sheep");
        list.add("rug");
        list.add("jam");
        list.add("meatball");
        list.add("candies");
        list.add("ice skating");
        list.add("chin");
        list.add("feet");
        list.add("nails");
        list.add("grilled fish");
        list.add("corn");
        list.add("headphones");
        list.add("ambulance");
        list.add("subway");
        // Index 255 starts level 18, ending at bow tie in the next group.
        list.add("toilet");
        list.add("necklace");
        list.add("door handle");
        list.add("electrician");
        list.add("shrimp");
        list.add("tongue");
        list.add("passion fruit");
        list.add("cherry");
        list.add("ship");

        list.add("photography");
        list.add("briefs");
        list.add("guitar");
        list.add("piano");
        list.add("salad");
        list.add("bow tie");
        // Index 270 starts level 19, ending at grass.
        list.add("blender");
        list.add("bowl");
        list.add("shelf");
        list.add("straw");
        list.add("cheesecake");
        list.add("cotton");
        list.add("avocado");
        list.add("luggage");
        list.add("violin");
        list.add("microphone");
        list.add("iron");
        list.add("bubble");
        list.add("grandfather");
        list.add("brain");
        list.add("grass");
        // Index 285 starts level 20, ending at tire in the next group.
        list.add("fox");
        list.add("bathtub");
        list.add("hurricane");
        list.add("melon");
        list.add("oyster");
        list.add("belly");
        list.add("toothbrush");
        list.add("jet");
        list.add("theater play");
        list.add("plastic bag");

        list.add("skeleton");
        list.add("pregnant");
        list.add("screw");
        list.add("trunk");
        list.add("tire");
        // Index 300 starts level 21, ending at shell.
        list.add("lid");
        list.add("sink");
        list.add("lollipop");
        list.add("olive");
        list.add("pineapple");
        list.add("broccoli");
        list.add("medicines");
        list.add("boat");
        list.add("grandmother");
        list.add("panties");
        list.add("padlock");
        list.add("seafood");
        list.add("battery");
        list.add("eagle");
        list.add("shell");
        // Index 315 starts level 22, ending at bell in the next group.
        list.add("napkins");
        list.add("paintbrush");
        list.add("lobster");
        list.add("witch");
        list.add("mirror");
        list.add("truck");
        list.add("lipstick");
        list.add("lens");
        list.add("sponge");
        list.add("toast");
        list.add("cap");
        list.add("flute");
        list.add("hammer");
        list.add("ink");

        list.add("bell");
        // Index 330 starts level 23, ending at swimming.
        list.add("hair dryer");
        list.add("popsicle");
        list.add("spaghetti");
        list.add("guava");
        list.add("beet");
        list.add("orchestra");
        list.add("drums");
        list.add("wool");
        list.add("surfboard");
        list.add("wire");
        list.add("kangaroo");
        list.add("toucan");
        list.add("penguin");
        list.add("rails");
        list.add("swimming");
        // Index 345 starts level 24, ending at omelet in the next group.
        list.add("armchair");
        list.add("curtains");
        list.add("sauce");
        list.add("cashew");
        list.add("seahorse");
        list.add("wood");
        list.add("scale");
        list.add("starfish");
        list.add("diving");
        list.add("bride");
        list.add("lettuce");
        list.add("mango");
        list.add("church");
        list.add("flags");

        list.add("omelet");
        // Index 360 starts level 25, ending at bridge.
        list.add("cushions");
        list.add("farm");
        list.add("astronaut");
        list.add("cooler");
        list.add("ticket");
        list.add("alarm clock");
        list.add("wave");
        list.add("hockey");
        list.add("toothpaste");
        list.add("olive oil");
        list.add("engineer");
        list.add("toaster");
        list.add("mac and cheese");
        list.add("fig");
        list.add("bridge");
        // Index 375 starts level 26, ending at light switch.
        list.add("fireplace");
        list.add("drawer");
        list.add("square");
        list.add("papaya");
        list.add("helicopter");
        list.add("goose");
        list.add("sandcastle");
        list.add("wedding");
        list.add("hippopotamus");
        list.add("veterinary");
        list.add("mustache");
        list.add("needle");
        list.add("silk");
        list.add("crate");
        list.add("light switch");

        // Index 390 starts level 27, ending at rooster; besides the first group, this is the only
        // group that begins on a level boundary.
        list.add("broom");
        list.add("shovel");
        list.add("beard");
        list.add("pumpkin");
        list.add("can");
        list.add("tape measure");
        list.add("beach towel");
        list.add("constellation");
        list.add("barber");
        list.add("bucket");
        list.add("sharpener");
        list.add("goat");
        list.add("kite");
        list.add("speedboat");
        list.add("rooster");
        // Index 405 starts level 28, ending at stingray.
        list.add("mop");
        list.add("plunger");
        list.add("cucumber");
        list.add("stage");
        list.add("diamond");
        list.add("sunscreen");
        list.add("wrench");
        list.add("lady bug");
        list.add("rocket");
        list.add("crosswalk");
        list.add("oats");
        list.add("pool float");
        list.add("lightning");
        list.add("ladder");
        list.add("stingray");
        // Index 420 starts level 29, ending at yellow pepper in the next group.
        list.add("octopus");
        list.add("cabbage");
        list.add("cliff");

        list.add("cello");
        list.add("porcelain");
        list.add("binoculars");
        list.add("sandpaper");
        list.add("moose");
        list.add("ceiling fan");
        list.add("bricks");
        list.add("frying pan");
        list.add("razor blade");
        list.add("high heels");
        list.add("saw");
        list.add("yellow pepper");
        // Index 435 starts level 30, ending at beanie.
        list.add("vacuum cleaner");
        list.add("hazelnut");
        list.add("conductor");
        list.add("sculpture");
        list.add("leather");
        list.add("wheelchair");
        list.add("horn");
        list.add("screw nut");
        list.add("headlight");
        list.add("peacock");
        list.add("factory");
        list.add("eggplant");
        list.add("ruler");
        list.add("mushroom");
        list.add("beanie");
        // Index 450 starts level 31, ending at screwdriver in the next group.
        list.add("pregnancy");
        list.add("condiments");
        list.add("blackberries");
        list.add("plums");
        list.add("snacks");
        list.add("clothespin");
        list.add("rattle");

        list.add("jellyfish");
        list.add("squirrel");
        list.add("asteroid");
        list.add("photographer");
        list.add("slippers");
        list.add("escalator");
        list.add("hammock");
        list.add("screwdriver");
        // Index 465 starts level 32, the last full level, ending at switchblade.
        list.add("swan");
        list.add("hatchet");
        list.add("skull");
        list.add("pacifier");
        list.add("crayons");
        list.add("sunflower");
        list.add("meeting");
        list.add("cockroach");
        list.add("compass");
        list.add("squats");
        list.add("easel");
        list.add("eyeshadow");
        list.add("pliers");
        list.add("artichoke");
        list.add("switchblade");
        // The list holds 480 entries, 32 levels of 15. Words added after switchblade form level 33
        // only once 15 of them exist, and getWords(33) throws until then.
        return list;
    }
}
